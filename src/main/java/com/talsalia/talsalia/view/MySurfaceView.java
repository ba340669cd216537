/*
 * A plain SurfaceView with only the one-argument constructor, so it can be created in code but not
 * inflated from XML.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface a player draws the video on.
 */
public class MySurfaceView extends SurfaceView {

    public MySurfaceView(Context context) {
        super(context);
    }
}
