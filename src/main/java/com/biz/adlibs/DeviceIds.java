/*
 * Reads the connectivity, telephony and settings services on each call and keeps no state; the two
 * network getters share getActiveNetwork. Missing values become fixed text instead of null: "none"
 * or "-1" when there is no network, and "0" for the carrier, imei and android id.
 */
package com.biz.adlibs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and network values for the reports, as text; "0" where a value cannot be read.
 */
public class DeviceIds {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which the callers treat the same as having no active
        // network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * "wifi", "mobile", another connection's type name, or "none".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is not connected also counts as "none", while
        // getNetworkTypeCode still reports its type.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName().toLowerCase();
    }

    /**
     * The ConnectivityManager type of the active connection, "-1" without one.
     */
    public static String getNetworkTypeCode(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Wi-Fi gives "1" and mobile gives "0", the values of ConnectivityManager.TYPE_WIFI and
        // TYPE_MOBILE.
        return info == null ? "-1" : String.valueOf(info.getType());
    }

    public static String getScreenWidth(Context context) {
        return String.valueOf(ScreenUtils.getScreenWidth(context));
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // An empty operator name, for example with no SIM, also becomes "0".
        return name == null || name.isEmpty() ? "0" : name;
    }

    /**
     * Needs READ_PHONE_STATE; without it, or where the system no longer gives it out, "0".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "0" : imei;
        } catch (SecurityException e) {
            return "0";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0" : id;
    }

    public static String getDeviceBrand(Context context) {
        // The context is unused; the brand comes from the build constants.
        return Build.BRAND;
    }
}
