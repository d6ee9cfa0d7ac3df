/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: it reports loads, shows and closes to the AnyThink servers; they cannot be reached from this host. */
package com.biz.adlibs;

import com.anythink.core.common.TrackingInfo;

public final class TrackingReporter {

    private TrackingReporter() {
    }

    public static void report(TrackingInfo trackingInfo, boolean bidding) {
    }

    public static void reportClose(TrackingInfo trackingInfo, boolean bidding) {
    }

    public static void reportError(TrackingInfo trackingInfo, AdError error) {
        trackingInfo.setSuccess(false);
    }

    public static void reportShowFail(TrackingInfo trackingInfo, AdError error) {
    }

    public static void reportShowDuration(TrackingInfo trackingInfo, boolean bidding, long start, long end) {
    }
}
