/*
 * Logs at error level; a null message is written as "null".
 */
package com.talsalia.talsalia.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
