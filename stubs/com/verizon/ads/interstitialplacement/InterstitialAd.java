/* Stand-in for the Verizon Ads SDK (com.verizon.ads.interstitialplacement): an interstitial ad.
 * The app only holds one, shows it and destroys it; nothing is fetched, so there is nothing to
 * show. */
package com.verizon.ads.interstitialplacement;

import android.content.Context;

public class InterstitialAd {

    private boolean destroyed;

    public void show(Context context) {
    }

    public void destroy() {
        destroyed = true;
    }
}
