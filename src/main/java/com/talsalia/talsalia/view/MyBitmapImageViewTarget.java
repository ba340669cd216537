/*
 * Subclasses Glide's bitmap ImageView target without changing anything, so loads can name this
 * type while all behavior comes from BitmapImageViewTarget.
 */
package com.talsalia.talsalia.view;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target of the asBitmap() loads: puts the bitmap into the ImageView.
 */
public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

    public MyBitmapImageViewTarget(ImageView view) {
        super(view);
    }
}
