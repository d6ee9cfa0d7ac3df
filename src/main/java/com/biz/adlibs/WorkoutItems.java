package com.biz.adlibs;

import android.view.View;

import com.facebook.ads.NativeBannerAd;

/**
 * Rows of the 30-day plan list and the ads that its ad rows show.
 */
public class WorkoutItems {
    public static NativeBannerAd nativeAd;
    public static View bannerView;

    public static class WorkoutItem {
        /**
         * 0 for the banner row, 1 for a day row.
         */
        public int viewType;
        /**
         * Day number, starting at 1.
         */
        public int index;
        public boolean selected;
        public int progress;
        public boolean locked;
    }
}
