/* Stand-in for Firebase Crashlytics internals (com.google.firebase.crashlytics.internal.common): a crash report with its session id. */
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsReportWithSessionId {
}
