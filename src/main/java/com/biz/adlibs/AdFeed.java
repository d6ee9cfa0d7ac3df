package com.biz.adlibs;

import com.facebook.ads.NativeBannerAd;

/**
 * Rows of the workout library list, and the native banner that its ad rows show.
 */
public class AdFeed {
    /**
     * The banner of the ad rows, or null while none has arrived (then the lists have no ad row).
     */
    public static NativeBannerAd placement;

    public static class Item {
        /**
         * 0 for an ad row, 1 for a body part row.
         */
        public int viewType;
        /**
         * Body part, 1 to 8; parts 4 to 8 need premium.
         */
        public int partType;

        public Item(int viewType, int partType) {
            this.viewType = viewType;
            this.partType = partType;
        }
    }

    /**
     * Takes the banner that the plan list received, unless ads are off.
     */
    static boolean takeBanner() {
        placement = AdConfig.isAdsRemoved() ? null : WorkoutItems.nativeAd;
        return placement != null;
    }
}
