/*
 * Connects ShowDemoFragment to its layout. The two text views become fields, and clicks on either
 * go to the fragment's single onClick, which must tell them apart by the view it receives. The
 * avatar image is bound as a field and gets no listener. The binder remembers the clickable views
 * so that unbind can detach their listeners before it forgets the target.
 */
package com.talsalia.talsalia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class ShowDemoFragment_ViewBinding<T extends ShowDemoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view after that field is
   * nulled.
   */
  private View tvShowSendView;

  private View tvShowChoseView;

  @UiThread
  public ShowDemoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and the method, when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_show_send, "field 'tvShowSend' and method 'onClick'");
    target.tvShowSend = Utils.castView(view, R.id.tv_show_send, "field 'tvShowSend'", TextView.class);
    tvShowSendView = view;
    // The debouncing listener drops further clicks until a re-enable, posted after this click, has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_chose, "field 'tvShowChose' and method 'onClick'");
    target.tvShowChose = Utils.castView(view, R.id.tv_show_chose, "field 'tvShowChose'", TextView.class);
    tvShowChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShowAvater = Utils.findRequiredViewAsType(source, R.id.iv_show_avater, "field 'ivShowAvater'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShowSend = null;
    target.tvShowChose = null;
    target.ivShowAvater = null;

    tvShowSendView.setOnClickListener(null);
    tvShowSendView = null;
    tvShowChoseView.setOnClickListener(null);
    tvShowChoseView = null;

    this.target = null;
  }
}
