/*
 * Moves each collection and upload step off the calling thread by wrapping EventCollector calls in
 * a Runnable handed to ThreadPoolHelper, so callers return at once. Steps inside one Runnable run
 * in the order written; separate calls are ordered only as ThreadPoolHelper runs them. Each
 * Runnable captures the context it was given, so a caller passing an activity keeps it reachable
 * until the task has run.
 */
package com.ixbedor.collect;

import android.content.Context;

import com.biz.adlibs.ThreadPoolHelper;
import com.biz.adlibs.UploadEvent;

public class UploadTasks {

    public static void showAdEvent(final Context context,
                                   final int type, final String activityId, final String pkgTag) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.recordAdEvent(context, type, activityId, pkgTag);
            }
        });
    }

    public static void logEvent(final Context context, final String logTag) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.recordLog(context, logTag);
            }
        });
    }

    public static void reportUploadEvent(final Context context, final UploadEvent event) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.recordReport(context, event);
            }
        });
    }

    /**
     * Full cycle, used by the scheduled service and by initUpload: device info, events, logs and
     * reports are uploaded, and the flush comes last.
     */
    public static void uploadAll(final Context context) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.uploadInfo(context);
                EventCollector.uploadEvents(context);
                EventCollector.uploadLogs(context);
                EventCollector.uploadReports(context);
                EventCollector.flush(context);
            }
        });
    }

    public static void flushUpload(final Context context) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.flush(context);
            }
        });
    }

    /**
     * Only the package tag is saved, through EventCollector.saveAdLog.
     */
    public static void sendAdLog(final Context context, final String pkgTag) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.saveAdLog(context, pkgTag);
            }
        });
    }

    // The flag is not passed on.
    public static void sendFlaggedLog(final Context context, final String pkgTag,
                                      final boolean flagged) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.saveFlaggedLog(context, pkgTag);
            }
        });
    }

    /**
     * Mobile-data path: the same uploads as uploadAll but without device info or a flush.
     */
    public static void uploadBatch(final Context context) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.uploadEvents(context);
                EventCollector.uploadLogs(context);
                EventCollector.uploadReports(context);
            }
        });
    }

    /**
     * Wi-Fi path: the flush runs between logs and reports, unlike uploadAll where it comes after
     * reports.
     */
    public static void uploadAndFlush(final Context context) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.uploadEvents(context);
                EventCollector.uploadLogs(context);
                EventCollector.flush(context);
                EventCollector.uploadReports(context);
            }
        });
    }

    /**
     * In the shown callers, the count is the click count as text and the event name is, for
     * example, "entrance_ad_click".
     */
    public static void recordEvent(final Context context, final String count,
                                   final String activityName, final String packageName,
                                   final String eventName) {
        // The parameters are final so the anonymous Runnable can capture them; the save itself
        // happens later on the worker thread.
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                EventCollector.saveEvent(context, count, activityName, packageName, eventName);
            }
        });
    }
}
