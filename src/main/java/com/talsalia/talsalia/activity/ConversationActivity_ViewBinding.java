/*
 * Binds ConversationActivity's views by id with Butterknife. The constructor finds the back
 * button, the number and setting text views and the linear layout, assigns them to the target's
 * fields, and wires the back button to target.onClick() through a debouncing listener. unbind()
 * clears those fields and the listener and may be called only once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View conversationNavBackView;

  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.conversation_nav_back, "field 'mConversationNavBack' and method 'onClick'");
    target.mConversationNavBack = Utils.castView(view, R.id.conversation_nav_back, "field 'mConversationNavBack'", ImageView.class);
    conversationNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTxtConversationNumber = Utils.findRequiredViewAsType(source, R.id.txt_conversation_number, "field 'mTxtConversationNumber'", TextView.class);
    target.mTxtConversationSetting = Utils.findRequiredViewAsType(source, R.id.txt_conversation_setting, "field 'mTxtConversationSetting'", TextView.class);
    target.mConversationLinearLayout = Utils.findRequiredViewAsType(source, R.id.conversation_linearLayout, "field 'mConversationLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mConversationNavBack = null;
    target.mTxtConversationNumber = null;
    target.mTxtConversationSetting = null;
    target.mConversationLinearLayout = null;

    conversationNavBackView.setOnClickListener(null);
    conversationNavBackView = null;

    this.target = null;
  }
}
