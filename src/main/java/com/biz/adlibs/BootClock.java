package com.biz.adlibs;

import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;

public class BootClock {

    /**
     * The time the step engine first started; no step record is older. Stored on the first call.
     */
    public static long getBootTimeMillis() {
        SharedPreferences prefs = PrefsHelper.getPrefs();
        long bootTime = prefs.getLong("step_boot_millis", -1L);
        if (bootTime == -1L) {
            bootTime = System.currentTimeMillis();
            prefs.edit().putLong("step_boot_millis", bootTime).apply();
        }
        return bootTime;
    }
}
