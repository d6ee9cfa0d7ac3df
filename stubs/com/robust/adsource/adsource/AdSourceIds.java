/* Stand-in for the com.robust.adsource ad mediation library: the AdMob request that its
 * sources send. */
package com.robust.adsource.adsource;

import com.google.android.gms.ads.AdRequest;

public final class AdSourceIds {

    private AdSourceIds() {
    }

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
