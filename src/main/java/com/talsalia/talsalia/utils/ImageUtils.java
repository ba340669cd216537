/*
 * Scales a bitmap with filtering to the exact size given, stretching it if the aspect ratio
 * differs; a null bitmap comes back as null.
 */
package com.talsalia.talsalia.utils;

import android.graphics.Bitmap;

public class ImageUtils {

    /**
     * The bitmap scaled to width x height (share thumbnails); null while no picture is loaded.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
