/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: tracking helpers (ids, names, status records). */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.TrackingInfo;

import java.util.UUID;

public final class TrackingUtils {

    private TrackingUtils() {
    }

    public static String buildRequestId(Context context) {
        return UUID.randomUUID().toString();
    }

    public static String generateId(String first, String second, long time) {
        return first + "_" + second + "_" + time;
    }

    public static String getAdTypeName(String format) {
        return getFormatName(format);
    }

    public static String getFormatName(String format) {
        switch (String.valueOf(format)) {
            case "0":
                return "Native";
            case "1":
                return "RewardedVideo";
            case "2":
                return "Banner";
            case "3":
                return "Interstitial";
            case "4":
                return "Splash";
            default:
                return "Unknown";
        }
    }

    public static void reportStatus(TrackingInfo trackingInfo, String code, String message, String extra) {
        if (trackingInfo != null) {
            trackingInfo.setStrategyTag(code);
        }
    }

    public static void recordEvent(TrackingInfo trackingInfo, String code, String message, String extra) {
        reportStatus(trackingInfo, code, message, extra);
    }
}
