/*
 * Facebook interstitial ad source that hands each load to loadAdFromCache, passing its own request
 * tracker together with an ad store and a request-time map that every instance shares.
 */
package com.biz.adlibs;

import com.facebook.ads.InterstitialAd;
import com.robust.adsource.adsource.AdType;

import java.util.HashMap;
import java.util.Map;

public class FbInterstitialSource extends AdSource<InterstitialAd> {

    private final FacebookInterstitialAdapter requestTracker;


    public FbInterstitialSource(boolean autoBatchLoad) {
        super(AdType.FB_INTERSTITIAL, autoBatchLoad, adStore);
        this.requestTracker = new FacebookInterstitialAdapter();
    }

    @Override
    public void loadAd(int adIndex) {
        // Passes adIndex as both the index and the maximum index.
        loadAdInternal(adIndex, adIndex);
    }

    @Override
    public void loadAdInternal(int adIndex, int maxAdIndex) {
        loadAdFromCache(adIndex, maxAdIndex, requestTracker, adStore, lastRequestTimes);
    }

    /**
     * These fields are static, so they are set up before any constructor runs, and the request
     * times and cached ads carry across instances.
     */
    private static Map<Integer, Long> lastRequestTimes = new HashMap<>();
    private static ObjectCache<InterstitialAd> adStore = new ObjectCache<>();
}
