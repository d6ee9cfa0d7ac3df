/*
 * Gives access to the private "base_sp" file, the default preferences and any named private file
 * for a given context; the first two use AppCore.getContext, so AppCore.init must have run.
 */
package com.obbetix.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static SharedPreferences getBasePrefs() {
        return AppCore.getContext().getSharedPreferences("base_sp", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppCore.getContext());
    }

    public static SharedPreferences getPrefs(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Flags live in the default preferences; a missing key reads as false, and setFlag only stores
     * true, so these methods cannot clear a flag once set.
     */
    public static boolean hasFlag(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void setFlag(String key) {
        getPrefs().edit().putBoolean(key, true).apply();
    }

}
