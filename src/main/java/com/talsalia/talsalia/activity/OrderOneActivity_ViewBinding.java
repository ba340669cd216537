/*
 * Connects OrderOneActivity's annotated view fields to the views in its layout and routes taps on
 * the back arrow to target.onClick. The constructor looks up each required id and casts it to the
 * field's type, naming the field in the message if that fails. unbind reverses every assignment,
 * detaches the click listener and drops the target, so a second call throws.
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

public class OrderOneActivity_ViewBinding<T extends OrderOneActivity> implements Unbinder {
	protected T target;

	private View yuyueoneNavBackView;

	@UiThread
	public OrderOneActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.yuyueone_nav_back, "field 'mYuyueoneNavBack' and method 'onClick'");
		target.mYuyueoneNavBack = Utils.castView(view, R.id.yuyueone_nav_back, "field 'mYuyueoneNavBack'", ImageView.class);
		// Kept so unbind can later detach the click listener from this view.
		yuyueoneNavBackView = view;
		// The debouncing listener passes on only one of several rapid taps, so finish is not
		// triggered twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		target.mYuyueoneRecyclerview = Utils.findRequiredViewAsType(source, R.id.yuyueone_recyclerview, "field 'mYuyueoneRecyclerview'", RecyclerView.class);
		target.mYuyueoneSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.yuyueone_swipeRefresh, "field 'mYuyueoneSwipeRefresh'", SwipeRefreshLayout.class);
		target.mTvNullOrderOne = Utils.findRequiredViewAsType(source, R.id.tv_null_order_one, "field 'mTvNullOrderOne'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.mYuyueoneNavBack = null;
		target.mYuyueoneRecyclerview = null;
		target.mYuyueoneSwipeRefresh = null;
		target.mTvNullOrderOne = null;

		yuyueoneNavBackView.setOnClickListener(null);
		yuyueoneNavBackView = null;

		this.target = null;
	}
}
