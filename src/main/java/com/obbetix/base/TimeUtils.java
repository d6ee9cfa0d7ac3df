package com.obbetix.base;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static String formatDuration(long timeMs) {
        long hours = TimeUnit.MILLISECONDS.toHours(timeMs);
        // For example, 3,725,000 ms gives "1h 2m 5s" and 125,000 ms gives "2m 5s".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeMs) % TimeUnit.HOURS.toMinutes(1);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeMs) % TimeUnit.MINUTES.toSeconds(1);

        return hours != 0 ?
                String.format(Locale.US, "%dh %dm %ds", hours, minutes, seconds)
                :
                String.format(Locale.US, "%dm %ds", minutes, seconds);
    }

    /**
     * Check if the install time of app is older than the specified days.
     *
     * @param days The specified days to search app's install time.
     * @return true if it's older than the specified days.
     */
    public static boolean isOlderThanDays(int days) {
        SharedPreferences sp = PrefsHelper.getBasePrefs();
        long now = System.currentTimeMillis();
        // With no stored install time, now is used, so the difference is 0 and the result is
        // false.
        long installTime = sp.getLong("app_first_install_millis", now);
        // The long literal makes the product long, so large day counts do not overflow int.
        return (now - installTime) > days * (24 * 3600 * 1000L);
    }

    public static long toLocalDay(long time){
        int offset = TimeZone.getDefault().getOffset(time);
        // The offset at that time includes daylight saving, so the day number is the local date.
        return (time + offset) / (24 * 60 * 60 * 1000);
    }
}
