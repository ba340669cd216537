/*
 * Adds nothing to GlideCircleTransform and keeps both its crop and its cache id.
 */
package com.talsalia.talsalia.view;

import android.content.Context;

/**
 * The same circle crop as GlideCircleTransform, under the name the home show row uses.
 */
public class GlideCircleImageTran extends GlideCircleTransform {

    public GlideCircleImageTran(Context context) {
        super(context);
    }
}
