/*
 * A LinearLayoutManager whose only difference is that it refuses vertical scrolling; its
 * orientation stays the default.
 */
package com.talsalia.talsalia.adapter.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * For a list inside a ScrollView: it shows all its rows (wrap_content measures them all) and
 * leaves scrolling to the ScrollView.
 */
public class LinearLayoutManagerPlus extends LinearLayoutManager {

    public LinearLayoutManagerPlus(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means the list does no vertical scrolling of its own.
        return false;
    }
}
