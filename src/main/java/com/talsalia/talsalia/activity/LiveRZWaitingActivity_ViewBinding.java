/*
 * Binds the required back ImageView of LiveRZWaitingActivity and forwards each debounced click to
 * the activity's onClick() with no arguments. The found view is kept in its own field so unbind
 * can remove the listener even though the activity's field is nulled first. A second unbind throws
 * IllegalStateException.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class LiveRZWaitingActivity_ViewBinding<T extends LiveRZWaitingActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.mRengzhengNavBack, held here so the listener can be detached after the
   * target field is cleared.
   */
  private View rengzhengNavBackView;

  @UiThread
  public LiveRZWaitingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rengzheng_nav_back, "field 'mRengzhengNavBack' and method 'onClick'");
    target.mRengzhengNavBack = Utils.castView(view, R.id.rengzheng_nav_back, "field 'mRengzhengNavBack'", ImageView.class);
    rengzhengNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRengzhengNavBack = null;

    rengzhengNavBackView.setOnClickListener(null);
    rengzhengNavBackView = null;

    this.target = null;
  }
}
