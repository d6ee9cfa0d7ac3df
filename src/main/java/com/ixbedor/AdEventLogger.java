/*
 * Lazily creates one shared logger that turns ad clicks and shows into named events and hands them
 * to UploadTasks, which records them on a worker thread. The click count travels as text, and
 * initUpload starts a full upload of pending data.
 */
package com.ixbedor;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixbedor.collect.UploadTasks;

public class AdEventLogger {

    private static final Object lock = new Object();
    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    private static AdEventLogger instance;

    private AdEventLogger(Context context) {
        // Uses the application context, and the constructor stores no context of its own.
        FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static AdEventLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdEventLogger(context);
                    FirebaseAnalytics.getInstance(
                            context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public void recordAdNoop(
            Context context, String packageName, int click_times, String activityName) {
    }

    public void clickAd(
            Context context, String packageName, int click_times, String activityName) {
        // For example, click_times 3 becomes the text "3", stored under "entrance_ad_click".
        UploadTasks.recordEvent(
                context,
                "" + click_times,
                activityName,
                packageName,
                "entrance_ad_click");
    }

    public void showAd(
            Context context, String packageName, int click_times, String activityName) {
        UploadTasks.recordEvent(
                context,
                "" + click_times,
                activityName,
                packageName,
                "entrance_ad_show");
    }

    public static void initUpload(Context context) {
        UploadTasks.uploadAll(context);
    }
}
