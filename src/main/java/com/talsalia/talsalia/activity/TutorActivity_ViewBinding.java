/*
 * Binds TutorActivity's views into its fields and routes clicks on the search and share buttons to
 * its onClick, and unbind undoes all of it. The constructor must run once the layout exists in
 * source, because every lookup is required.
 */
package com.talsalia.talsalia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsalia.talsalia.R;

public class TutorActivity_ViewBinding<T extends TutorActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listeners, which hold the target.
     */
    private View ibSearchView;
    private View ibShareView;

    @UiThread
    public TutorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the view is missing, the failure happens here with an exception naming the field and
        // method from the description string, not as a later NullPointerException.
        View view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onClick'");
        target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageView.class);
        ibSearchView = view;
        // The debouncing listener drops rapid repeat clicks before it calls target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageView.class);
        ibShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlvTutor = Utils.findRequiredViewAsType(source, R.id.rlv_tutor, "field 'rlvTutor'", RecyclerView.class);
        target.srlTutor = Utils.findRequiredViewAsType(source, R.id.srl_tutor, "field 'srlTutor'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ibSearch = null;
        target.ibShare = null;
        target.tvTitle = null;
        target.rlvTutor = null;
        target.srlTutor = null;

        // Clearing the listeners removes the views' references to the target, so the views no
        // longer hold the activity.
        ibSearchView.setOnClickListener(null);
        ibSearchView = null;
        ibShareView.setOnClickListener(null);
        ibShareView = null;

        this.target = null;
    }
}
