/*
 * An EditText that paints its own look: six equal gray outlined boxes across its width, and a
 * black dot in box i for the i-th character of the text. onDraw never calls super, so the usual
 * text and cursor are not drawn; only the character count is visible.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The 6-digit password field: six boxes, a dot in each box typed.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPasswordLength() {
        return getText().length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is a sixth of the width. For example, a 360 px wide view gives 60 px boxes, dot
        // centers at x 30, 90, 150 and so on, and a dot radius of 60 / 8 = 7.5 px.
        float w = getWidth() / (float) LENGTH;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < LENGTH; i++) {
            // The bottom edge is drawn at height - 1 so the stroke stays inside the view.
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight() - 1, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // One dot per character, centered vertically in box i.
        for (int i = 0; i < getPasswordLength(); i++) {
            canvas.drawCircle(i * w + w / 2, getHeight() / 2f, w / 8, paint);
        }
    }
}
