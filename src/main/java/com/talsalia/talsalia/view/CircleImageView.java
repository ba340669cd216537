/*
 * A plain ImageView with only the layout-inflation constructor, so it is created from XML rather
 * than with new.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round avatar: the picture is made round by Glide's GlideCircleTransform.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
