/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: an interstitial network adapter. */
package com.biz.adlibs;

import android.app.Activity;

public abstract class InterstitialNetworkAdapter extends InterstitialAd2 {

    protected String scenario = "";

    public void refreshActivityContext(Activity activity) {
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public abstract void internalShow(Activity activity, AdInteractionListener listener);
}
