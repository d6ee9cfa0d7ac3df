/*
 * Writes messages to Android Log under a fixed tag, filtered by a minimum level that starts at 4
 * (Log.INFO). A shared default instance uses the tag FirebaseCrashlytics, and error output goes to
 * Log.e when its level passes the filter.
 */
package com.biz.adlibs;

import android.util.Log;

public class CrashlyticsLogger {
    static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger("FirebaseCrashlytics");
    private final String tag;
    private int level;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        this.level = 4;
    }

    public static CrashlyticsLogger getDefault() {
        return DEFAULT;
    }

    /**
     * A level passes if it is at or above this instance's threshold, or if the platform reports
     * the tag enabled for it; with the default threshold 4, error (6) always passes.
     */
    private boolean isLoggable(int level) {
        return this.level <= level || Log.isLoggable(this.tag, level);
    }

    public void debug(String message) {
        this.debug(message, (Throwable)null);
    }

    public void error(String message) {
        this.error(message, (Throwable)null);
    }

    public void debug(String message, Throwable throwable) {
        this.isLoggable(3);
    }

    public void error(String message, Throwable throwable) {
        // Throwable may be null, as in the single-argument overload, and Log.e then logs the
        // message alone.
        if (this.isLoggable(6)) {
            Log.e(this.tag, message, throwable);
        }

    }

    public void info(String message) {
        this.info(message, (Throwable)null);
    }

    public void info(String message, Throwable throwable) {
        this.isLoggable(4);
    }

    public void warn(String message, Throwable throwable) {
        this.isLoggable(5);
    }

    public void warn(String message) {
        this.warn(message, (Throwable)null);
    }
}
