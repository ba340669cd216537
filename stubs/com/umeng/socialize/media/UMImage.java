/*
 * Stand-in for Umeng share 6.x's UMImage (not served by any registry here). The system share
 * that replaces Umeng's carries text, title and link only, so the image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /**
     * Ignored here; Umeng applies it when compressing the image.
     */
    public Bitmap.CompressFormat compressFormat;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
