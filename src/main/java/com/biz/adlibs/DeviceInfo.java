/*
 * Collects device and build fields as strings, most defaulting to "0", and joins a subset of them
 * with "||" into a report string; a static helper formats the current time.
 */
package com.biz.adlibs;

import android.os.Build;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    public static String buildTag;

    static {
        // The Time instance is discarded; only the buildTag assignment changes state.
        new Time();
        buildTag = "66";
    }

    // Current time formatted in the GMT+8 time zone.
    public static String currentTimestamp() {
        // A new formatter is made on each call, since SimpleDateFormat is not safe to share
        // between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(new Date());
    }

    /**
     * The tag argument is ignored; the result is always the current time.
     */
    protected String timestampOf(String tag) {
        return currentTimestamp();
    }

    public String networkType = "0";
    public String carrierName = "0";
    public String osVersion = Build.VERSION.RELEASE;
    public String boardName = Build.BOARD;
    public String deviceModel = Build.MODEL;
    public String screenWidth = "0";
    public String screenHeight = "0";
    public String density = "0";
    public String language = "0";
    public String userAgent = "";
    public String versionCode = "0";
    public String timestamp = "0";

    /**
     * The common fields joined with "||"; each report class lays out its own.
     */
    public String buildPayload() {
        // With the defaults this gives "66||0||" followed by the OS release, board and model.
        return buildTag + "||" + networkType + "||" + osVersion + "||" + boardName + "||" + deviceModel;
    }

    public String toReportString() {
        return buildPayload();
    }
}
