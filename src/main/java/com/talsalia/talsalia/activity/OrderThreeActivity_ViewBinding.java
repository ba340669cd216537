/*
 * Binds three required ImageViews of an OrderThreeActivity into its fields and routes their clicks
 * through one debounced listener to the target's onClick(View), and unbind() reverses all of it.
 * The constructor must run on the UI thread after the layout exists, because a missing or wrongly
 * typed view throws there. unbind() may run only once.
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

public class OrderThreeActivity_ViewBinding<T extends OrderThreeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same three views that get the listener, so unbind() detaches exactly those. It is
   * null after unbind().
   */
  private View[] clickViews;

  @UiThread
  public OrderThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One listener instance is shared by all three views. DebouncingOnClickListener drops a click
    // that arrives before the previous click's posted re-enable has run, so a fast double tap
    // reaches onClick once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.mNavBackOrderThree = Utils.findRequiredViewAsType(source, R.id.nav_back_order_three, "field 'mNavBackOrderThree' and method 'onClick'", ImageView.class);
    target.mWeChatShareOrderThree = Utils.findRequiredViewAsType(source, R.id.weChat_share_order_three, "field 'mWeChatShareOrderThree' and method 'onClick'", ImageView.class);
    target.mWeChatFriendsShareOrderThree = Utils.findRequiredViewAsType(source, R.id.weChatFriends_share_order_three, "field 'mWeChatFriendsShareOrderThree' and method 'onClick'", ImageView.class);
    clickViews = new View[]{target.mNavBackOrderThree, target.mWeChatShareOrderThree, target.mWeChatFriendsShareOrderThree};
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mNavBackOrderThree = null;
    target.mWeChatShareOrderThree = null;
    target.mWeChatFriendsShareOrderThree = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
