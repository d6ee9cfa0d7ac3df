package com.biz.adlibs;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Whether the user lets apps use the advertising id for personalised ads.
 */
public class AdTrackingChecker {
    /**
     * Asks Google Play services, so it must not run on the main thread. Reports enabled when the
     * answer cannot be had.
     */
    public static boolean isAdTrackingEnabled(Context context) {
        try {
            return !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
        } catch (Exception e) {
            return true;
        }
    }
}
