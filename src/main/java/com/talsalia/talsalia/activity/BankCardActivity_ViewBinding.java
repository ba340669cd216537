/*
 * ButterKnife binding for BankCardActivity. The back icon and a LinearLayout are looked up, cast
 * into mNavBackBankCard and mLlActivityBankCard, and given debounced listeners that call
 * target.onClick. unbind() clears both fields, removes both listeners and drops the target, after
 * which another unbind() throws.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind(), which removes the listener from this same View.
   */
  private View navBackBankCardView;

  private View llActivityBankCardView;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_back_bank_card, "field 'mNavBackBankCard' and method 'onClick'");
    target.mNavBackBankCard = Utils.castView(view, R.id.nav_back_bank_card, "field 'mNavBackBankCard'", ImageView.class);
    navBackBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout itself is a click target, and onClick gets it and the back icon through the same
    // View parameter.
    view = Utils.findRequiredView(source, R.id.ll_activity_bank_card, "field 'mLlActivityBankCard' and method 'onClick'");
    target.mLlActivityBankCard = Utils.castView(view, R.id.ll_activity_bank_card, "field 'mLlActivityBankCard'", LinearLayout.class);
    llActivityBankCardView = view;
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
    // Catches a second unbind(), since the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackBankCard = null;
    target.mLlActivityBankCard = null;

    navBackBankCardView.setOnClickListener(null);
    navBackBankCardView = null;
    llActivityBankCardView.setOnClickListener(null);
    llActivityBankCardView = null;

    this.target = null;
  }
}
