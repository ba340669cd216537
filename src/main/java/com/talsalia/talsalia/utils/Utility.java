/*
 * Sizes a ListView to the sum of its measured rows plus its dividers.
 */
package com.talsalia.talsalia.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {

    /**
     * Sets the height of a ListView inside a ScrollView to that of all its rows, so none is cut off.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Before layout the width is 0, so the row is measured without a width limit. Height
            // spec 0 is unspecified, which lets each row take its natural height.
            item.measure(listView.getWidth() > 0 ? widthSpec : 0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers: three 40px rows with 2px dividers give 124, and an empty
        // adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
