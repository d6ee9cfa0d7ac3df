/*
 * Holds a static debug flag, set by setDebug and returned by isDebug, false until set.
 */
package com.obbetix.base;

import android.os.Handler;
import android.os.Looper;

public class LogUtil {
    private static boolean debug;

    static {
        new Handler(Looper.getMainLooper());
    }

    public static void log(String log) {
    }


    public static void logWithTag(String tag, String log) {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

}
