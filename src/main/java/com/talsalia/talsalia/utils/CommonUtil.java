/*
 * Checks phone numbers and runs tasks on the main thread. A task runs at once when the caller is
 * already on the main looper; otherwise it is posted to App.handler.
 */
package com.talsalia.talsalia.utils;

import android.os.Looper;

import com.talsalia.talsalia.app.App;

import java.util.regex.Pattern;

public class CommonUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** a mainland China mobile number: 11 digits starting 13-19 */
    public static boolean regexPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            App.handler.post(r);
        }
    }
}
