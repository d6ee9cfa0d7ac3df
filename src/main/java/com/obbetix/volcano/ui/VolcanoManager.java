package com.obbetix.volcano.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import com.obbetix.base.AppCore;
import com.obbetix.base.PrefsHelper;

/**
 * The charging screen's switch and its records, kept in the app's preferences, and the charge
 * time estimate.
 */
public class VolcanoManager {

    /**
     * Entry code of the charging screen when a charger is connected.
     */
    public static final int ENTRY_POWER_CONNECTED = 1;

    private static final String KEY_ENABLED = "volcano_enabled";
    private static final String KEY_DISABLE_MILLIS = "volcano_disable_millis";
    private static final String KEY_DISABLE_TIMES = "volcano_disable_times";

    private static VolcanoManager instance;

    public static synchronized VolcanoManager getInstance() {
        if (instance == null) {
            instance = new VolcanoManager();
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return PrefsHelper.getPrefs();
    }

    public boolean isEnabled() {
        return getPrefs().getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        getPrefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public void saveDisableMillis() {
        getPrefs().edit().putLong(KEY_DISABLE_MILLIS, System.currentTimeMillis()).apply();
    }

    public void incrementDisableTimes() {
        SharedPreferences prefs = getPrefs();
        prefs.edit().putInt(KEY_DISABLE_TIMES, prefs.getInt(KEY_DISABLE_TIMES, 0) + 1).apply();
    }

    /**
     * The system's estimate of the time until the battery is full, -1 when there is none.
     */
    public long getRemainingMillis() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return -1L;
        }
        BatteryManager batteryManager = (BatteryManager) AppCore.getContext().getSystemService(Context.BATTERY_SERVICE);
        return batteryManager == null ? -1L : batteryManager.computeChargeTimeRemaining();
    }
}
