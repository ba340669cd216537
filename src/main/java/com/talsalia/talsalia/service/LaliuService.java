/*
 * A service with no behavior of its own; onBind returns null, so it offers no binding interface.
 */
package com.talsalia.talsalia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class LaliuService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
