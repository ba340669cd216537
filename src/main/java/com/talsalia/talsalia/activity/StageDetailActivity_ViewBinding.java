/*
 * Binds StageDetailActivity's back and share ImageViews, its ViewPager and its Toolbar into the
 * target's fields. Clicks on the two images go through debounced listeners to
 * target.onClick(View). The two clickable views are also kept here so unbind() can detach their
 * listeners after the target's fields are cleared. It must run on the UI thread, and unbind() at
 * most once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class StageDetailActivity_ViewBinding<T extends StageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.ivBack because unbind() nulls that field before removing the
   * listener.
   */
  private View ivBackView;

  private View ivShareView;

  @UiThread
  public StageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView are used because the untyped view is also stored and
    // given a listener. A missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpStagepic = Utils.findRequiredViewAsType(source, R.id.vp_stagepic, "field 'vpStagepic'", ViewPager.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivShare = null;
    target.vpStagepic = null;
    target.tl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
