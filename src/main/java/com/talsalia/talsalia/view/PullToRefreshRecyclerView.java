/*
 * Adapts the pull-to-refresh library's base view to a RecyclerView: the base calls
 * createRefreshableView to build the inner list it hosts.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可上下拉刷新的RecyclerView
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        // A bare RecyclerView with no layout manager or adapter. Callers get it through
        // getRefreshableView and configure it there.
        return new RecyclerView(context);
    }
}
