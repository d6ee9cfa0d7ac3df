/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: it makes the tracking info of loads and the ad info of shown ads. */
package com.biz.adlibs;

import com.anythink.core.common.TrackingInfo;

public final class TrackingInfoFactory {

    private TrackingInfoFactory() {
    }

    public static TrackingInfo createRequest(String format, String requestId, String placementId, AdCacheEntry entry, int bidding) {
        return new TrackingInfo();
    }

    public static TrackingInfo create(String format, String requestId, String placementId, AdCacheEntry entry, int bidding) {
        return new TrackingInfo();
    }

    public static AdInfo fromAd(InterstitialNetworkAdapter ad) {
        return new AdInfo();
    }
}
