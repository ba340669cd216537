/*
 * ButterKnife binding for BalanceActivity. Three views (the back icon, the title and the wallet
 * text) are looked up, cast into the target's fields and given debounced click listeners that all
 * call target.onClick. The WebView is only looked up and stored. Each clickable View is also kept
 * here so unbind() can detach its listener; unbind() then drops the target and refuses a second
 * call.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  private View ivBlanceBackView;

  private View tvBlanceTitleView;

  private View tvBlanceWalletView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_blance_back, "field 'ivBlanceBack' and method 'onClick'");
    target.ivBlanceBack = Utils.castView(view, R.id.iv_blance_back, "field 'ivBlanceBack'", ImageView.class);
    ivBlanceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is clickable too, so a tap on it reaches onClick like the back icon.
    view = Utils.findRequiredView(source, R.id.tv_blance_title, "field 'tvBlanceTitle' and method 'onClick'");
    target.tvBlanceTitle = Utils.castView(view, R.id.tv_blance_title, "field 'tvBlanceTitle'", TextView.class);
    tvBlanceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blance_wallet, "field 'tvBlanceWallet' and method 'onClick'");
    target.tvBlanceWallet = Utils.castView(view, R.id.tv_blance_wallet, "field 'tvBlanceWallet'", TextView.class);
    tvBlanceWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener: the WebView is only handed to the target.
    target.wvBlance = Utils.findRequiredViewAsType(source, R.id.wv_blance, "field 'wvBlance'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind(), so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBlanceBack = null;
    target.tvBlanceTitle = null;
    target.tvBlanceWallet = null;
    target.wvBlance = null;

    // The listeners capture target, so detaching them ends the views' hold on it.
    ivBlanceBackView.setOnClickListener(null);
    ivBlanceBackView = null;
    tvBlanceTitleView.setOnClickListener(null);
    tvBlanceTitleView = null;
    tvBlanceWalletView.setOnClickListener(null);
    tvBlanceWalletView = null;

    this.target = null;
  }
}
