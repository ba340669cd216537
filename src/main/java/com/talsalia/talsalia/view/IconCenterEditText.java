/*
 * Moves the canvas before the normal EditText drawing, so only where things are painted changes,
 * not the field's layout.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A search box: while it is empty and unfocused, its left icon and hint sit in the middle.
 */
public class IconCenterEditText extends EditText {

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (!isFocused() && length() == 0 && left != null && getHint() != null) {
            float content = getPaint().measureText(getHint().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // The shift is half the free space: a width of 300, paddings of 10 and 10, and an
            // icon, padding and hint 100 wide give 90.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
