/*
 * Stand-in for TextStylePlus's StyleBuilder (not served by any registry here): appends each
 * committed piece of text with its colour (ForegroundColorSpan) and click (ClickableSpan), and
 * show() puts the result in a TextView that passes clicks on to those pieces.
 */
package org.liushui.textstyleplus;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class StyleBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private boolean clickable;

    public Style addImageStyle(String text) {
        return new Style(text);
    }

    public void show(TextView view) {
        view.setText(text);
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public class Style {

        private final String piece;
        private Integer color;
        private ClickListener listener;

        Style(String piece) {
            this.piece = piece;
        }

        public Style textColor(int color) {
            this.color = color;
            return this;
        }

        public Style click(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StyleBuilder commit() {
            int start = text.length();
            text.append(piece);
            if (color != null) {
                text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (listener != null) {
                final ClickListener l = listener;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        l.click(piece);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // keeps the piece's own colour, no link look
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickable = true;
            }
            return StyleBuilder.this;
        }
    }
}
