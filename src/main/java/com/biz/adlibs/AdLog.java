package com.biz.adlibs;

import com.obbetix.base.LogUtil;

import java.util.Map;

/**
 * Log of ad requests per position, and the start times of the requests in flight.
 */
public class AdLog {
    /**
     * A request older than this no longer counts as in flight.
     */
    private static final long REQUEST_TIMEOUT = 60 * 1000;

    public static void log(int position, String message) {
        LogUtil.logWithTag("AdLog", "[adPos-" + position + "] " + message);
    }

    public static void recordStart(Map<Integer, Long> records, int position) {
        records.put(position, System.currentTimeMillis());
    }

    public static void recordEnd(Map<Integer, Long> records, int position) {
        records.remove(position);
    }

    public static boolean isInFlight(Map<Integer, Long> records, int position) {
        Long start = records.get(position);
        return start != null && System.currentTimeMillis() - start < REQUEST_TIMEOUT;
    }
}
