/*
 * Binds the four annotated views of WriteBankMessageActivity and sends clicks on the back icon and
 * the next button to its onClick(View). The constructor fills the target's fields, attaches
 * listeners and keeps the two clickable views here. unbind() nulls the fields, detaches those
 * listeners and clears target, and it throws if called again.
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

public class WriteBankMessageActivity_ViewBinding<T extends WriteBankMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can detach the listeners on these two views.
     */
    private View mNavBackWriteBankMsgView;
    private View mBtNextActivityWriteBankMsgView;

    @UiThread
    public WriteBankMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks the id, so a missing view fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.nav_back_write_bank_msg, "field 'mNavBackWriteBankMsg' and method 'onClick'");
        target.mNavBackWriteBankMsg = Utils.castView(view, R.id.nav_back_write_bank_msg, "field 'mNavBackWriteBankMsg'", ImageView.class);
        mNavBackWriteBankMsgView = view;
        // The debouncing listener ignores clicks that come in before the main thread posts back
        // after the last handled one, so a fast double tap on next does not start the following
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvBankcardActivityWriteBankMsg = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_activity_write_bank_msg, "field 'mTvBankcardActivityWriteBankMsg'", TextView.class);
        target.mEtPrintphoneActivityWriteBankMsg = Utils.findRequiredViewAsType(source, R.id.et_printphone_activity_write_bank_msg, "field 'mEtPrintphoneActivityWriteBankMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_next_activity_write_bank_msg, "field 'mBtNextActivityWriteBankMsg' and method 'onClick'");
        target.mBtNextActivityWriteBankMsg = Utils.castView(view, R.id.bt_next_activity_write_bank_msg, "field 'mBtNextActivityWriteBankMsg'", Button.class);
        mBtNextActivityWriteBankMsgView = view;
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
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mNavBackWriteBankMsg = null;
        target.mTvBankcardActivityWriteBankMsg = null;
        target.mEtPrintphoneActivityWriteBankMsg = null;
        target.mBtNextActivityWriteBankMsg = null;

        // Removing the listeners drops their captured reference to the activity, so the views stop
        // holding it.
        mNavBackWriteBankMsgView.setOnClickListener(null);
        mNavBackWriteBankMsgView = null;
        mBtNextActivityWriteBankMsgView.setOnClickListener(null);
        mBtNextActivityWriteBankMsgView = null;

        this.target = null;
    }
}
