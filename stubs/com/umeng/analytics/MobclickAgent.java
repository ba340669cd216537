/*
 * Plain stand-in for Umeng analytics' MobclickAgent. The served com.umeng.umsdk:common 9.8.9
 * resolves, but its classes are Java 7 bytecode without stack map frames: the JVM that runs
 * the Robolectric tests refuses them (VerifyError) unless verification is switched off. Page
 * visits are not reported anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Has only the SDK's two session calls.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
