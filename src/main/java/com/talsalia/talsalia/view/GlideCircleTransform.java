/*
 * Draws the source through a clamped bitmap shader as a circle on a new square bitmap, leaving the
 * corners transparent.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide: crops the picture to the circle in its middle (round avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifts the source so that its centre lands in the square's centre. For a 200x100 source
        // the side is 100 and the shift is (-50, 0), so the circle drawn at (100, 50) ends up at
        // (50, 50).
        canvas.translate((size - toTransform.getWidth()) / 2, (size - toTransform.getHeight()) / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(toTransform.getWidth() / 2f, toTransform.getHeight() / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // A fixed id, so Glide caches every use under one key; outWidth and outHeight do not
        // change the result.
        return "GlideCircleTransform";
    }
}
