/*
 * Connects WriteYZcodeActivity's annotated fields and its click method to views found under a
 * source view. The constructor looks up each required view by id and casts it into the matching
 * field. For the three clickable views it sets a debouncing listener that forwards to
 * target.onClick, and it keeps those views so unbind can detach their listeners later. unbind
 * clears every field and listener and drops the target, and it can run only once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.view.MyTimeButton;

public class WriteYZcodeActivity_ViewBinding<T extends WriteYZcodeActivity> implements Unbinder {
  protected T target;

  private View navBackWriteYzcodeView;

  private View mtbSendcodeActivityWriteYzcodeView;

  private View btNextActivityWriteYzcodeView;

  @UiThread
  public WriteYZcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.nav_back_write_yzcode, "field 'mNavBackWriteYzcode' and method 'onClick'");
    target.mNavBackWriteYzcode = Utils.castView(view, R.id.nav_back_write_yzcode, "field 'mNavBackWriteYzcode'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view after the target's field has
    // been cleared.
    navBackWriteYzcodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // send or next fires only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler need only a typed lookup and are not kept in this class.
    target.mTvActivityWriteYzcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_write_yzcode, "field 'mTvActivityWriteYzcode'", TextView.class);
    target.mEtMessagecodeActivityWriteYzcode = Utils.findRequiredViewAsType(source, R.id.et_messagecode_activity_write_yzcode, "field 'mEtMessagecodeActivityWriteYzcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mtb_sendcode_activity_write_yzcode, "field 'mMtbSendcodeActivityWriteYzcode' and method 'onClick'");
    target.mMtbSendcodeActivityWriteYzcode = Utils.castView(view, R.id.mtb_sendcode_activity_write_yzcode, "field 'mMtbSendcodeActivityWriteYzcode'", MyTimeButton.class);
    mtbSendcodeActivityWriteYzcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next_activity_write_yzcode, "field 'mBtNextActivityWriteYzcode' and method 'onClick'");
    target.mBtNextActivityWriteYzcode = Utils.castView(view, R.id.bt_next_activity_write_yzcode, "field 'mBtNextActivityWriteYzcode'", Button.class);
    btNextActivityWriteYzcodeView = view;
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
    // A second call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackWriteYzcode = null;
    target.mTvActivityWriteYzcode = null;
    target.mEtMessagecodeActivityWriteYzcode = null;
    target.mMtbSendcodeActivityWriteYzcode = null;
    target.mBtNextActivityWriteYzcode = null;

    navBackWriteYzcodeView.setOnClickListener(null);
    navBackWriteYzcodeView = null;
    mtbSendcodeActivityWriteYzcodeView.setOnClickListener(null);
    mtbSendcodeActivityWriteYzcodeView = null;
    btNextActivityWriteYzcodeView.setOnClickListener(null);
    btNextActivityWriteYzcodeView = null;

    this.target = null;
  }
}
