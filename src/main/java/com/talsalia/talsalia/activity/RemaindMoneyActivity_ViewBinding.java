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

/**
 * Wires RemaindMoneyActivity's views: the constructor looks up each required view in source, casts
 * it into the target's field, and gives the three clickable views a DebouncingOnClickListener that
 * forwards to target.onClick. It keeps its own references to those three views so unbind() can
 * remove their listeners after clearing the target's fields. unbind() may run only once; a second
 * call throws IllegalStateException because target is set to null at its end.
 */
public class RemaindMoneyActivity_ViewBinding<T extends RemaindMoneyActivity> implements Unbinder {
  protected T target;

  private View navBackRemaindMoneyView;

  private View btChongzhiActivityRemaindMoneyView;

  private View btTixianActivityRemaindMoneyView;

  @UiThread
  public RemaindMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.nav_back_remaind_money, "field 'mNavBackRemaindMoney' and method 'onClick'");
    target.mNavBackRemaindMoney = Utils.castView(view, R.id.nav_back_remaind_money, "field 'mNavBackRemaindMoney'", ImageView.class);
    navBackRemaindMoneyView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance text has no listener, so it is looked up and cast in one step and no separate
    // view reference is kept.
    target.mTvMoneyActivityRemaindMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_activity_remaind_money, "field 'mTvMoneyActivityRemaindMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_chongzhi_activity_remaind_money, "field 'mBtChongzhiActivityRemaindMoney' and method 'onClick'");
    target.mBtChongzhiActivityRemaindMoney = Utils.castView(view, R.id.bt_chongzhi_activity_remaind_money, "field 'mBtChongzhiActivityRemaindMoney'", Button.class);
    btChongzhiActivityRemaindMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tixian_activity_remaind_money, "field 'mBtTixianActivityRemaindMoney' and method 'onClick'");
    target.mBtTixianActivityRemaindMoney = Utils.castView(view, R.id.bt_tixian_activity_remaind_money, "field 'mBtTixianActivityRemaindMoney'", Button.class);
    btTixianActivityRemaindMoneyView = view;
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
    // A local copy lets the null check and the field clearing work on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackRemaindMoney = null;
    target.mTvMoneyActivityRemaindMoney = null;
    target.mBtChongzhiActivityRemaindMoney = null;
    target.mBtTixianActivityRemaindMoney = null;

    // Removing the listeners stops the views from keeping the activity reachable through target
    // after unbinding.
    navBackRemaindMoneyView.setOnClickListener(null);
    navBackRemaindMoneyView = null;
    btChongzhiActivityRemaindMoneyView.setOnClickListener(null);
    btChongzhiActivityRemaindMoneyView = null;
    btTixianActivityRemaindMoneyView.setOnClickListener(null);
    btTixianActivityRemaindMoneyView = null;

    this.target = null;
  }
}
