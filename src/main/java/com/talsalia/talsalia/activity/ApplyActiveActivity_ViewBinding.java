/*
 * Binds the views of an ApplyActiveActivity layout to the target's fields and sends clicks on two
 * of them to the target's onClick. The constructor finds each required view by id inside the
 * source view, checks it against the expected widget type and assigns it to the target. unbind
 * later nulls the same fields and detaches both listeners. Binding therefore happens once, and
 * unbind may run only once after it.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

/**
 * The type parameter lets a subclass of ApplyActiveActivity be bound with this same field set.
 */
public class ApplyActiveActivity_ViewBinding<T extends ApplyActiveActivity> implements Unbinder {
  /**
   * Held until unbind and set to null afterwards; unbind uses that null to detect a second call.
   */
  protected T target;

  /**
   * Kept apart from the target field so unbind can still remove the listener after the field has
   * been cleared.
   */
  private View ibSearchView;

  private View tvApplyactiveConfView;

  @UiThread
  public ApplyActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description names both the field and the
    // handler for that error. The raw View is kept, and the cast to ImageView happens separately.
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onClick'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageView.class);
    ibSearchView = view;
    // The debouncing listener filters rapid repeat clicks. It passes the clicked view to
    // target.onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageView.class);
    target.tvApplyactiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_applyactive_desc, "field 'tvApplyactiveDesc'", TextView.class);
    target.tvApplyactiveTime = Utils.findRequiredViewAsType(source, R.id.tv_applyactive_time, "field 'tvApplyactiveTime'", TextView.class);
    target.tvApplyactiveLoca = Utils.findRequiredViewAsType(source, R.id.tv_applyactive_loca, "field 'tvApplyactiveLoca'", TextView.class);
    target.tvApplyactiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_applyactive_money, "field 'tvApplyactiveMoney'", TextView.class);
    target.etApplyactiveWei = Utils.findRequiredViewAsType(source, R.id.et_applyactive_wei, "field 'etApplyactiveWei'", EditText.class);
    target.etApplyactiveSex = Utils.findRequiredViewAsType(source, R.id.et_applyactive_sex, "field 'etApplyactiveSex'", EditText.class);
    target.etApplyactiveName = Utils.findRequiredViewAsType(source, R.id.et_applyactive_name, "field 'etApplyactiveName'", EditText.class);
    target.etApplyactiveTel = Utils.findRequiredViewAsType(source, R.id.et_applyactive_tel, "field 'etApplyactiveTel'", EditText.class);
    target.etApplyactiveCity = Utils.findRequiredViewAsType(source, R.id.et_applyactive_city, "field 'etApplyactiveCity'", EditText.class);
    // Same pattern as ib_search, so both clickable views share target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_applyactive_conf, "field 'tvApplyactiveConf' and method 'onClick'");
    target.tvApplyactiveConf = Utils.castView(view, R.id.tv_applyactive_conf, "field 'tvApplyactiveConf'", TextView.class);
    tvApplyactiveConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llApplyactiveMoney = Utils.findRequiredViewAsType(source, R.id.ll_applyactive_money, "field 'llApplyactiveMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one without a prior binding, fails here instead of touching a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibSearch = null;
    target.tvTitle = null;
    target.ibShare = null;
    target.tvApplyactiveDesc = null;
    target.tvApplyactiveTime = null;
    target.tvApplyactiveLoca = null;
    target.tvApplyactiveMoney = null;
    target.etApplyactiveWei = null;
    target.etApplyactiveSex = null;
    target.etApplyactiveName = null;
    target.etApplyactiveTel = null;
    target.etApplyactiveCity = null;
    target.tvApplyactiveConf = null;
    target.llApplyactiveMoney = null;

    // Uses the views stored at bind time, because the matching target fields were already nulled
    // above.
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    tvApplyactiveConfView.setOnClickListener(null);
    tvApplyactiveConfView = null;

    this.target = null;
  }
}
