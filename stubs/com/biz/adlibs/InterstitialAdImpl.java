/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the interstitial adapter of the AnyThink network. Nothing is loaded on this host, so showing reports a show error. */
package com.biz.adlibs;

import android.app.Activity;
import android.content.Context;

public class InterstitialAdImpl extends InterstitialNetworkAdapter {

    AdStateListener adListener;
    private boolean autoShow;

    public InterstitialAdImpl(Context context) {
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    @Override
    public void internalShow(Activity activity, AdInteractionListener listener) {
        listener.reportLoadError("no ad", "");
    }
}
