/*
 * Front door for ad tracking and uploads. Instance methods pair event logging through
 * AdEventLogger with the counters in AdShowLimiter, while the static methods forward straight to
 * UploadTasks, which does the work on a worker thread. startUploadService sets up what keeps
 * uploads running: a connectivity receiver that uploads when a network comes up, and the service
 * that checks on an hourly schedule.
 */
package com.ixbedor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.biz.adlibs.AdShowLimiter;
import com.biz.adlibs.UploadEvent;
import com.ixbedor.collect.UploadNetworkChangeReceiver;
import com.ixbedor.collect.UploadTasks;
import com.obbetix.base.LogUtil;

public class UploadProxy {

    private static UploadProxy instance;
    private static final Object lock = new Object();

    /**
     * The context is not kept; the instance holds no state.
     */
    private UploadProxy(Context context) {
    }

    public static UploadProxy getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UploadProxy(context);
                }
            }
        }

        return instance;
    }

    public void clickAd(
            Context context, String packageName, int click_times, String activityName) {
        AdEventLogger.getInstance(context)
                .clickAd(context, packageName, click_times, activityName);
        // The click counter rises after the click event is queued.
        AdShowLimiter.incrementClickTimes();
    }

    public void showAd(
            Context context, String packageName, int click_times, String activityName) {
        // Goes to recordAdNoop, so this call records nothing and leaves the show counter
        // unchanged.
        AdEventLogger.getInstance(context)
                .recordAdNoop(context, packageName, click_times, activityName);
    }

    public void logAdStart(
            Context context, String packageName, int click_times, String activityName) {
        // The show counter and the "entrance_ad_show" event are both handled here, not in showAd.
        AdShowLimiter.incrementShowTimes();
        AdEventLogger.getInstance(context)
                .showAd(context, packageName, click_times, activityName);
    }

    public static void initUpload(Context context) {
        AdEventLogger.initUpload(context);
    }

    public static void startUploadService(Context context, boolean debug) {
        // Any exception from registering, the debug switch or starting the service is swallowed,
        // so the caller carries on either way.
        try {
            // CONNECTIVITY_CHANGE reaches no receiver of the manifest, so it is registered here.
            context.getApplicationContext().registerReceiver(new UploadNetworkChangeReceiver(),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // Set before the service starts so the service's logging follows the flag.
            LogUtil.setDebug(debug);
            Intent intent = new Intent(context, NormalScheduleService.class);
            context.startService(intent);

            LogUtil.logWithTag(
                    "snow", "startService  sql =");
        } catch (Exception e) {
        }
    }

    public static void flushPending(Context applicationContext) {
        // Only flushes; nothing is uploaded first.
        UploadTasks.flushUpload(applicationContext);
    }

    public static void sendFlaggedLog(Context applicationContext, String packageName, boolean hasClicked) {
        UploadTasks.sendFlaggedLog(applicationContext, packageName, hasClicked);
    }

    public static void sendLog(Context context, String logTag) {
        UploadTasks.logEvent(context, logTag);
    }

    public static void logAd(Context context, int type, String activityId, String pkgTag) {
        UploadTasks.showAdEvent(context, type, activityId, pkgTag);
    }

    public static void reportEvent(final Context context, final UploadEvent event) {
        UploadTasks.reportUploadEvent(context, event);
    }
}
