/*
 * A LinearLayoutManager that logs and drops an IndexOutOfBoundsException thrown while laying out
 * children.
 */
package com.talsalia.talsalia.adapter.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Lists that clear their data on refresh and notify only when the answer comes: a layout in
 * between would throw "Inconsistency detected", so that layout is skipped.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Passes orientation and reverseLayout straight through, for example to build a horizontal
     * list.
     */
    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is swallowed; the failed pass is left as it stands,
            // and other exceptions still propagate.
            Log.e("MyLinearLayoutManager", "layout skipped", e);
        }
    }
}
