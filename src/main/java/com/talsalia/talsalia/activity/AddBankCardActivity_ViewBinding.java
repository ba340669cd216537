/*
 * Binds AddBankCardActivity's back button, two input fields and next button by id, and forwards
 * clicks on the two buttons to the activity's onClick. The button views are also kept here so
 * unbind can detach their listeners after nulling the target's fields. Calling unbind a second
 * time throws.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.view.PhoneAndBankEditText;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those first but still needs these
   * references to remove the listeners.
   */
  private View navBackAddBankCardView;

  private View btNextActivityAddBankCardView;

  /**
   * Throws at bind time if any of the four ids is missing from source or has the wrong view type.
   * The card field must be a PhoneAndBankEditText.
   */
  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_back_add_bank_card, "field 'mNavBackAddBankCard' and method 'onClick'");
    target.mNavBackAddBankCard = Utils.castView(view, R.id.nav_back_add_bank_card, "field 'mNavBackAddBankCard'", ImageView.class);
    navBackAddBankCardView = view;
    // Both buttons share the debounced gate, so a rapid second tap on either is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNameActivityAddBankCard = Utils.findRequiredViewAsType(source, R.id.et_name_activity_add_bank_card, "field 'mEtNameActivityAddBankCard'", EditText.class);
    target.mEtCardActivityAddBankCard = Utils.findRequiredViewAsType(source, R.id.et_card_activity_add_bank_card, "field 'mEtCardActivityAddBankCard'", PhoneAndBankEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next_activity_add_bank_card, "field 'mBtNextActivityAddBankCard' and method 'onClick'");
    target.mBtNextActivityAddBankCard = Utils.castView(view, R.id.bt_next_activity_add_bank_card, "field 'mBtNextActivityAddBankCard'", Button.class);
    btNextActivityAddBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call super, since this is where listeners are detached and the target is
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackAddBankCard = null;
    target.mEtNameActivityAddBankCard = null;
    target.mEtCardActivityAddBankCard = null;
    target.mBtNextActivityAddBankCard = null;

    // Removing the listener breaks the view's reference back to the activity through the anonymous
    // callback.
    navBackAddBankCardView.setOnClickListener(null);
    navBackAddBankCardView = null;
    btNextActivityAddBankCardView.setOnClickListener(null);
    btNextActivityAddBankCardView = null;

    this.target = null;
  }
}
