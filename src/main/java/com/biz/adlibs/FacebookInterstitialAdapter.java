/*
 * Loads a Facebook interstitial for one ad unit index: the placement name comes from AdNameHelper
 * for that index and the FB_INTERSTITIAL type, a listener from createListener is attached, and the
 * load is reported before it starts.
 */
package com.biz.adlibs;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;

public class FacebookInterstitialAdapter extends AbstractAdLoaderAdapter<InterstitialAd> implements AdSourceListener {

    @Override
    public void loadAd(Context context, int adUnitIndex) {
        final AdType adType = AdType.FB_INTERSTITIAL;
        final String adName = AdNameHelper.getAdName(adUnitIndex, adType);
        InterstitialAd interstitialAd = new InterstitialAd(context, adName);
        interstitialAd.setAdListener(createListener(adUnitIndex, adType));
        AdEventReporter.reportAdReward(adUnitIndex, adType);
        interstitialAd.loadAd();
    }
}
