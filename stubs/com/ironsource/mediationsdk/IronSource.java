/* Stand-in for the ironSource SDK (com.ironsource.mediationsdk), with the names the app's pieces call. Nothing is loaded on this host, so no ad is ever ready. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {

    private IronSource() {
    }

    /** Whether the demand-only interstitial of the instance is ready. */
    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return false;
    }

    /** Whether the demand-only rewarded video of the instance is available. */
    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return false;
    }

    /** Tells the SDK that the activity resumed. */
    public static void onResume(Activity activity) {
    }
}
