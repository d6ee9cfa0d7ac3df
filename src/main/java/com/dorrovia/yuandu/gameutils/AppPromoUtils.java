package com.dorrovia.yuandu.gameutils;

import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;
import com.obbetix.base.TimeUtils;

/**
 * Values of the promotion screens and the remote config, kept in the app's preferences. A daily
 * count belongs to the local day it was saved on.
 */
public class AppPromoUtils {

    private static final String DAY_SUFFIX = "_day";

    public static void putBoolPref(String key, boolean value) {
        PrefsHelper.getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putLongPref(String key, long value) {
        PrefsHelper.getPrefs().edit().putLong(key, value).apply();
    }

    public static void putStringPref(String key, String value) {
        PrefsHelper.getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Today's count under the key; a count saved on an earlier day reads 0.
     */
    public static int getDailyCount(String key) {
        SharedPreferences prefs = PrefsHelper.getPrefs();
        if (prefs.getLong(key + DAY_SUFFIX, -1L) != TimeUtils.toLocalDay(System.currentTimeMillis())) {
            return 0;
        }
        return prefs.getInt(key, 0);
    }

    public static void saveDailyCount(String key, int count) {
        PrefsHelper.getPrefs().edit()
                .putInt(key, count)
                .putLong(key + DAY_SUFFIX, TimeUtils.toLocalDay(System.currentTimeMillis()))
                .apply();
    }
}
