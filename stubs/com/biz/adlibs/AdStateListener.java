/* Stand-in for the AnyThink (TopOn) SDK's ATInterstitialListener, which the app carries in
 * com.biz.adlibs: the events of an interstitial ad. */
package com.biz.adlibs;

public interface AdStateListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClick(AdInfo adInfo);

    void onInterstitialAdStart(AdInfo adInfo);

    void onInterstitialAdVideoEnd(AdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);

    void onInterstitialAdClosed(AdInfo adInfo);

    void onInterstitialAdDismissed(AdInfo adInfo);
}
