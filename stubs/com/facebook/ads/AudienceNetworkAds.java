/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads): SDK set-up. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
