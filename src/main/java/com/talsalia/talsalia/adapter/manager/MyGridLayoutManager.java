/*
 * A GridLayoutManager whose layout pass survives an IndexOutOfBoundsException thrown by the
 * parent's layout.
 */
package com.talsalia.talsalia.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Grid counterpart of MyLinearLayoutManager: a layout while the data changed unnotified is skipped.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only that exception is caught and logged; the pass ends where it failed, and any
            // other exception still propagates.
            Log.e("MyGridLayoutManager", "layout skipped", e);
        }
    }
}
