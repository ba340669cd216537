/*
 * A GridLayoutManager whose only difference is that it reports it cannot scroll vertically.
 */
package com.talsalia.talsalia.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * For a picture grid inside a ScrollView or a list row: it shows all its rows and leaves
 * scrolling to the outer view.
 */
public class GridLayoutManagerPlus extends GridLayoutManager {

    public GridLayoutManagerPlus(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false here means the RecyclerView does no vertical scrolling of its own.
        return false;
    }
}
