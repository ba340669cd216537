/*
 * ButterKnife binding for SettingTixianCodeActivity. It fills the four view fields from the
 * inflated layout and routes clicks on the back image and the next button through debounced
 * listeners to the activity's single onClick. unbind reverses this once, nulling the fields and
 * detaching both listeners.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.view.PasswordInputView;

public class SettingTixianCodeActivity_ViewBinding<T extends SettingTixianCodeActivity> implements Unbinder {
  /**
   * This field is non-null from construction until unbind, and a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  private View navBackSettingTixianCodeView;

  private View btNextActivitySettingTixianCodeView;

  /**
   * Both lookup styles throw when an id is missing, naming the field in the message. Only the two
   * clickable views are also kept in private fields.
   */
  @UiThread
  public SettingTixianCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_back_setting_tixian_code, "field 'mNavBackSettingTixianCode' and method 'onClick'");
    target.mNavBackSettingTixianCode = Utils.castView(view, R.id.nav_back_setting_tixian_code, "field 'mNavBackSettingTixianCode'", ImageView.class);
    navBackSettingTixianCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text and the PasswordInputView need no listener, so each is looked up and cast in
    // a single call.
    target.mTvActivitySettingTixianCode = Utils.findRequiredViewAsType(source, R.id.tv_activity_setting_tixian_code, "field 'mTvActivitySettingTixianCode'", TextView.class);
    target.mAgainPaypswdPetActivitySettingCode = Utils.findRequiredViewAsType(source, R.id.again_paypswd_pet_activity_setting_code, "field 'mAgainPaypswdPetActivitySettingCode'", PasswordInputView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_activity_setting_tixian_code, "field 'mBtNextActivitySettingTixianCode' and method 'onClick'");
    target.mBtNextActivitySettingTixianCode = Utils.castView(view, R.id.bt_next_activity_setting_tixian_code, "field 'mBtNextActivitySettingTixianCode'", Button.class);
    btNextActivitySettingTixianCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackSettingTixianCode = null;
    target.mTvActivitySettingTixianCode = null;
    target.mAgainPaypswdPetActivitySettingCode = null;
    target.mBtNextActivitySettingTixianCode = null;

    // The listeners are removed because each anonymous listener holds the final target reference.
    navBackSettingTixianCodeView.setOnClickListener(null);
    navBackSettingTixianCodeView = null;
    btNextActivitySettingTixianCodeView.setOnClickListener(null);
    btNextActivitySettingTixianCodeView = null;

    this.target = null;
  }
}
