/*
 * Adapts a TaskCompletionSource and a CrashlyticsReportWithSessionId into a
 * TransportScheduleCallback, created through the static reportSender factory.
 */
package com.biz.adlibs;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

final class TaskFailureForwarder implements TransportScheduleCallback {
    private final TaskCompletionSource taskSource;
    private final CrashlyticsReportWithSessionId reportSender;

    private TaskFailureForwarder(TaskCompletionSource source, CrashlyticsReportWithSessionId sender) {
        taskSource = source;
        reportSender = sender;
    }

    public static TransportScheduleCallback reportSender(TaskCompletionSource source,
                                                         CrashlyticsReportWithSessionId sender) {
        return new TaskFailureForwarder(source, sender);
    }

    @Override
    public void onSchedule(Exception e) {
        // Each schedule result is passed unchanged to ReportTasks.trySetFailure with the stored
        // task source and report, so how a null or non-null exception settles the task is decided
        // there.
        ReportTasks.trySetFailure(taskSource, reportSender, e);
    }
}
