/* Stand-in for the Vungle SDK 6 (com.vungle.warren). Vungle is not reachable from this host, so there is no native ad to hand out. */
package com.vungle.warren;

public final class Vungle {

    private Vungle() {
    }

    public static VungleNativeAd getNativeAd(String placementId, String markup, AdConfig adConfig) {
        return null;
    }
}
