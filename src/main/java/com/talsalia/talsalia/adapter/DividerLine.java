/*
 * Reserves a gap of size pixels around each RecyclerView item in getItemOffsets, and onDraw paints
 * that gap with paint.
 */
package com.talsalia.talsalia.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of size px and color below each row (orientation 0; otherwise beside each item); in a
 * grid also between the columns.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private int orientation;
    private int size;
    private Paint paint = new Paint();

    public DividerLine(int orientation) {
        this.orientation = orientation;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Read on each layout pass and 0 until set, which leaves no gap; a change shows after the next
     * layout.
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // The column comes from the adapter position modulo span, so this assumes one span per
            // item. With span 3, position 2 gives (2+1)%3=0 and no right gap, while position 4
            // gives 2 and a right gap of size.
            outRect.set(0, 0, (parent.getChildAdapterPosition(view) + 1) % span == 0 ? 0 : size, size);
        } else {
            outRect.set(0, 0, orientation == 0 ? 0 : size, orientation == 0 ? size : 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = lm.getDecoratedRight(child);
            int bottom = lm.getDecoratedBottom(child);
            // The first rect fills the gap to the right of the child and the second the gap below
            // it; the second runs to the decorated right so that the corner is covered.
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), right, bottom, paint);
        }
    }
}
