/*
 * Static helpers that report device and app details straight from platform APIs: model, OS name
 * and release, display language, app version code, telephony device id and Wi-Fi MAC address. No
 * state is kept, so each call queries the system again.
 */
package com.talsalia.talsalia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtil {

    public static String getDeviceType() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceOsName() {
        return "Android";
    }

    public static String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceLanguage() {
        // Returns the language's display name in the default locale, such as "English", not a code
        // such as "en".
        return Locale.getDefault().getDisplayLanguage();
    }

    public static String getAppVersion(Context ctx) {
        String versionCode = "";
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            // The integer versionCode is turned into a String, for example 12 becomes "12". The
            // result stays "" if the package lookup fails.
            versionCode = "" + pi.versionCode;

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getDeviceUni(Context context) {
        String deviceUni = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceUni = tm.getDeviceId();
        if (TextUtils.isEmpty(deviceUni)) {
            deviceUni = tm.getDeviceId();
        }
        return deviceUni;
    }

    public static String getMacAddress(Context context) {
        String macAddress = "";
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        macAddress = info.getMacAddress();
        // A missing address is returned as "" so callers always get a non-null String.
        if (macAddress == null) {
            macAddress = "";
        }

        return macAddress;
    }

}
