/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: what an interstitial adapter tells about its ad. */
package com.biz.adlibs;

public interface AdInteractionListener {

    void reportImpression();

    void reportAdShown();

    void reportLoadError(String errorMessage, String stackTrace);

    void reportAdClosed();

    void reportAdAction();

    void onInterstitialAdClicked();
}
