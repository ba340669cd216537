/*
 * Binds two required Buttons of a GroupChatActivity and sends their clicks to the activity's
 * onClick(View); unbind undoes both. The constructor must run on the UI thread once the layout
 * holding both ids exists, and unbind may be called only once per binding.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class GroupChatActivity_ViewBinding<T extends GroupChatActivity> implements Unbinder {
  protected T target;

  /**
   * Both bound buttons, kept so that unbind can detach the shared listener from exactly the views
   * it was set on.
   */
  private View[] clickViews;

  @UiThread
  public GroupChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One debounced listener serves both buttons, and the view passed to onClick lets the activity
    // tell them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.mKefuActivityGroupChat = Utils.findRequiredViewAsType(source, R.id.kefu_activity_group_chat, "field 'mKefuActivityGroupChat' and method 'onClick'", Button.class);
    target.mGroupchatActivityGroupChat = Utils.findRequiredViewAsType(source, R.id.groupchat_activity_group_chat, "field 'mGroupchatActivityGroupChat' and method 'onClick'", Button.class);
    clickViews = new View[]{target.mKefuActivityGroupChat, target.mGroupchatActivityGroupChat};
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mKefuActivityGroupChat = null;
    target.mGroupchatActivityGroupChat = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
