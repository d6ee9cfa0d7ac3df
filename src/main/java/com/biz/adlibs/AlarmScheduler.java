/*
 * Starts the given service intent once, at now plus intervalMs in wall-clock time, through
 * AlarmManager.
 */
package com.biz.adlibs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a service once after an interval.
 */
public class AlarmScheduler {
    private final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    public void schedule(Intent serviceIntent, long now, long intervalMs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call with an equal intent replaces
        // the earlier alarm and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, serviceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC does not wake the device, and the system may defer a set alarm.
        alarmManager.set(AlarmManager.RTC, now + intervalMs, pendingIntent);
    }
}
