/*
 * A focusable popup whose content is the inflated menu layout. Each direct child of the layout's
 * root becomes an item that reports its index to the single MyOnItemClick listener. The listener
 * must be set before any tap, and a click does not dismiss the popup.
 */
package com.talsalia.talsalia.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talsalia.talsalia.R;

/**
 * The live list's top-right menu: item 0 "分享", item 1 "预约直播".
 */
public class TopRightMenu extends PopupWindow {

    private MyOnItemClick onItemClick;

    public TopRightMenu(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.live_top_right_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable lets the popup close on outside touches and on back.
        setBackgroundDrawable(new ColorDrawable());
        // The layout's root must be a ViewGroup. Positions follow child order, so reordering the
        // children in the layout changes the positions callers receive.
        ViewGroup items = (ViewGroup) getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Copied into a final local so each anonymous listener captures its own index.
            final int position = i;
            items.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v, position);
                }
            });
        }
    }

    public void setOnItemClick(MyOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface MyOnItemClick {
        void onItemClick(View view, int position);
    }
}
