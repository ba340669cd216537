/*
 * Binds four views by id into a MyBankCardActivity. The back arrow and the settings text get
 * debounced listeners that call target.onClick(View), which switches on the view id; the card
 * image and text are only stored. unbind() clears the fields, detaches both listeners, and may be
 * called only once.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class MyBankCardActivity_ViewBinding<T extends MyBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach this view's listener; the next field serves the same purpose.
   */
  private View navBackMyBankCardView;

  private View tvSettingActivityMyBankView;

  @UiThread
  public MyBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming this field and method, if the layout lacks the id or the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.nav_back_my_bank_card, "field 'mNavBackMyBankCard' and method 'onClick'");
    target.mNavBackMyBankCard = Utils.castView(view, R.id.nav_back_my_bank_card, "field 'mNavBackMyBankCard'", ImageView.class);
    navBackMyBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_activity_my_bank, "field 'mTvSettingActivityMyBank' and method 'onClick'");
    target.mTvSettingActivityMyBank = Utils.castView(view, R.id.tv_setting_activity_my_bank, "field 'mTvSettingActivityMyBank'", TextView.class);
    tvSettingActivityMyBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views have no listener, so no reference to them is kept here.
    target.mIvMyBankCard = Utils.findRequiredViewAsType(source, R.id.iv_my_bank_card, "field 'mIvMyBankCard'", ImageView.class);
    target.mTvMyBankCard = Utils.findRequiredViewAsType(source, R.id.tv_my_bank_card, "field 'mTvMyBankCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavBackMyBankCard = null;
    target.mTvSettingActivityMyBank = null;
    target.mIvMyBankCard = null;
    target.mTvMyBankCard = null;

    navBackMyBankCardView.setOnClickListener(null);
    navBackMyBankCardView = null;
    tvSettingActivityMyBankView.setOnClickListener(null);
    tvSettingActivityMyBankView = null;

    this.target = null;
  }
}
