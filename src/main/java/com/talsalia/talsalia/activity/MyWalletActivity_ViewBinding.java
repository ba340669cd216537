/*
 * Binds MyWalletActivity's back ImageView, money TextView and three LinearLayout rows. The back
 * view and each row get their own debounced listener that calls the activity's onClick(View),
 * while the TextView is bound as a field only. Each clickable view is also stored here so unbind
 * can detach its listener after the activity's fields are nulled. unbind must run once, as a
 * second call throws.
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

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * These four mirror the activity's clickable fields; they exist only so unbind can still reach
   * the views.
   */
  private View navBackMyWalletView;

  private View llRemaindmoneyActivityMyWalletView;

  private View llPaydetailActivityMyWalletView;

  private View llBankcardActivityMyWalletView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView finds it, castView checks its
    // type, and the same object is stored and gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.nav_back_my_wallet, "field 'mNavBackMyWallet' and method 'onClick'");
    target.mNavBackMyWallet = Utils.castView(view, R.id.nav_back_my_wallet, "field 'mNavBackMyWallet'", ImageView.class);
    navBackMyWalletView = view;
    // Each listener passes its view on, so the activity's single onClick tells back and the three
    // rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The money TextView takes no clicks, so it is bound by type in one call and needs no stored
    // view.
    target.mTvMoneyActivityMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_money_activity_my_wallet, "field 'mTvMoneyActivityMyWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remaindmoney_activity_my_wallet, "field 'mLlRemaindmoneyActivityMyWallet' and method 'onClick'");
    target.mLlRemaindmoneyActivityMyWallet = Utils.castView(view, R.id.ll_remaindmoney_activity_my_wallet, "field 'mLlRemaindmoneyActivityMyWallet'", LinearLayout.class);
    llRemaindmoneyActivityMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paydetail_activity_my_wallet, "field 'mLlPaydetailActivityMyWallet' and method 'onClick'");
    target.mLlPaydetailActivityMyWallet = Utils.castView(view, R.id.ll_paydetail_activity_my_wallet, "field 'mLlPaydetailActivityMyWallet'", LinearLayout.class);
    llPaydetailActivityMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankcard_activity_my_wallet, "field 'mLlBankcardActivityMyWallet' and method 'onClick'");
    target.mLlBankcardActivityMyWallet = Utils.castView(view, R.id.ll_bankcard_activity_my_wallet, "field 'mLlBankcardActivityMyWallet'", LinearLayout.class);
    llBankcardActivityMyWalletView = view;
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
    // target is null only after a previous unbind, so a repeated call fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackMyWallet = null;
    target.mTvMoneyActivityMyWallet = null;
    target.mLlRemaindmoneyActivityMyWallet = null;
    target.mLlPaydetailActivityMyWallet = null;
    target.mLlBankcardActivityMyWallet = null;

    // Listeners are removed from the stored views, not from the activity fields, which were just
    // set to null.
    navBackMyWalletView.setOnClickListener(null);
    navBackMyWalletView = null;
    llRemaindmoneyActivityMyWalletView.setOnClickListener(null);
    llRemaindmoneyActivityMyWalletView = null;
    llPaydetailActivityMyWalletView.setOnClickListener(null);
    llPaydetailActivityMyWalletView = null;
    llBankcardActivityMyWalletView.setOnClickListener(null);
    llBankcardActivityMyWalletView = null;

    this.target = null;
  }
}
