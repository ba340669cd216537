/*
 * Wires the views of TixianToBankActivity's layout into its fields and routes clicks on the back
 * image, the LinearLayout and the OK button to the activity's onClick. The constructor looks up
 * each required id inside source, casts it to the field's type, and keeps the three clickable
 * views so that unbind can detach their listeners later. unbind nulls every bound field on the
 * target, removes those listeners and drops the target; a second unbind throws.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class TixianToBankActivity_ViewBinding<T extends TixianToBankActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same applies to the two view fields
   * below.
   */
  private View navBackWriteYzcodeView;

  private View llActivityTixianToBankView;

  private View btOkActivityTixianToBankView;

  @UiThread
  public TixianToBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.nav_back_write_yzcode, "field 'mNavBackWriteYzcode' and method 'onClick'");
    target.mNavBackWriteYzcode = Utils.castView(view, R.id.nav_back_write_yzcode, "field 'mNavBackWriteYzcode'", ImageView.class);
    navBackWriteYzcodeView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before it re-enables
    // itself, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_tixian_to_bank, "field 'mLlActivityTixianToBank' and method 'onClick'");
    target.mLlActivityTixianToBank = Utils.castView(view, R.id.ll_activity_tixian_to_bank, "field 'mLlActivityTixianToBank'", LinearLayout.class);
    llActivityTixianToBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so no extra reference is kept for them.
    target.mEtMoneyActivityTixianToBank = Utils.findRequiredViewAsType(source, R.id.et_money_activity_tixian_to_bank, "field 'mEtMoneyActivityTixianToBank'", EditText.class);
    target.mTvRemaindmoneyActivityTixianToBank = Utils.findRequiredViewAsType(source, R.id.tv_remaindmoney_activity_tixian_to_bank, "field 'mTvRemaindmoneyActivityTixianToBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok_activity_tixian_to_bank, "field 'mBtOkActivityTixianToBank' and method 'onClick'");
    target.mBtOkActivityTixianToBank = Utils.castView(view, R.id.bt_ok_activity_tixian_to_bank, "field 'mBtOkActivityTixianToBank'", Button.class);
    btOkActivityTixianToBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBanknameBankidTixianToBank = Utils.findRequiredViewAsType(source, R.id.tv_bankname_bankid_tixian_to_bank, "field 'mTvBanknameBankidTixianToBank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail on the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackWriteYzcode = null;
    target.mLlActivityTixianToBank = null;
    target.mEtMoneyActivityTixianToBank = null;
    target.mTvRemaindmoneyActivityTixianToBank = null;
    target.mBtOkActivityTixianToBank = null;
    target.mTvBanknameBankidTixianToBank = null;

    // Listeners are removed before the references are dropped, because once a field is null its
    // view can no longer be reached.
    navBackWriteYzcodeView.setOnClickListener(null);
    navBackWriteYzcodeView = null;
    llActivityTixianToBankView.setOnClickListener(null);
    llActivityTixianToBankView = null;
    btOkActivityTixianToBankView.setOnClickListener(null);
    btOkActivityTixianToBankView = null;

    this.target = null;
  }
}
