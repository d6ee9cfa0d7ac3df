/* Stand-in for the Firebase Crashlytics report sender's task helper, which the app's pieces carry in com.biz.adlibs: it completes a report task from the transport's outcome. */
package com.biz.adlibs;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

final class ReportTasks {

    private ReportTasks() {
    }

    @SuppressWarnings("unchecked")
    static void trySetFailure(TaskCompletionSource source, CrashlyticsReportWithSessionId report, Exception error) {
        if (error != null) {
            source.setException(error);
        } else {
            source.setResult(report);
        }
    }
}
