/*
 * Shows short toasts through one shared Toast that is reused for each message, so a new message
 * replaces the text of the current toast instead of queuing another. showToast posts the work to
 * the UI thread, while showToasts runs it on the calling thread.
 */
package com.talsalia.talsalia.utils;

import android.widget.Toast;

import com.talsalia.talsalia.app.App;

public class ToastUtil {

    static private Toast toast;

    static public void showToast(final String msg) {
        CommonUtil.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        });
    }

    static public void showToasts(String msg) {
        if (toast == null) {
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

}
