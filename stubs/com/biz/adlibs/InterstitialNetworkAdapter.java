/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: an interstitial network adapter and its ad. */
package com.biz.adlibs;

import android.app.Activity;

import com.anythink.core.common.BaseAdAdapter;

public abstract class InterstitialNetworkAdapter extends BaseAdAdapter {

    protected String scenario = "";

    public void clearImpressionListener() {
    }

    public void destory() {
    }

    public void refreshActivityContext(Activity activity) {
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public abstract void internalShow(Activity activity, AdInteractionListener listener);
}
