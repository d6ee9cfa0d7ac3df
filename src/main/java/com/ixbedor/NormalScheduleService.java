/*
 * Runs each time its intent arrives: compares the clock with a target time kept in default shared
 * preferences, queues an upload of all pending data once that target has passed, and moves the
 * target eight hours ahead. On every run it then passes AlarmScheduler the current time and an
 * hourly interval to bring the service back.
 */
package com.ixbedor;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.biz.adlibs.AlarmScheduler;
import com.ixbedor.collect.UploadTasks;

public class NormalScheduleService extends IntentService {

    public NormalScheduleService() {
        super(NormalScheduleService.class.getSimpleName());
    }

    // Uploads at most once per 8 hours and reschedules itself every hour.
    @Override
    protected void onHandleIntent(Intent intent) {
        long now = System.currentTimeMillis();
        // With no stored value the target is 0, so the first run uploads at once.
        if (getTargetTime() < now) {
            uploadPending();
            // Saved right after the upload is queued, since uploadAll runs on a worker thread.
            saveTargetTime(now);
        }
        new AlarmScheduler(getApplicationContext())
                .schedule(
                        new Intent(this, NormalScheduleService.class), now,
                        AlarmManager.INTERVAL_HOUR);
    }

    private void saveTargetTime(long time) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        if (sp != null) {
            sp.edit()
                    .putLong("UPLOAD_PROTOCOL_TARGET_TIME_8_HOUR",
                            (time + 8 * 1000 * 60 * 60)).apply();
        }
    }

    private void uploadPending() {
        UploadTasks.uploadAll(getApplicationContext());
    }

    private long getTargetTime() {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        if (sp != null) {
            return sp.getLong("UPLOAD_PROTOCOL_TARGET_TIME_8_HOUR", 0L);
        }
        return 0L;
    }
}
