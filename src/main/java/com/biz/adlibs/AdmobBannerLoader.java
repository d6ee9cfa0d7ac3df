package com.biz.adlibs;

import com.google.android.gms.ads.AdView;
import com.robust.adsource.adsource.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads AdMob banners of the size that the AdType names; loaded banners arrive as AdLoadedEvent.
 * Each loader keeps its own banners, so a banner stays with the screen that asked for it.
 */
public class AdmobBannerLoader extends AdMobLoader<AdView> {
    private final Map<Integer, Long> requestTimes = new HashMap<>();
    private final ObjectCache<AdView> cache;
    private final AdmobBannerAdapter adapter;

    public AdmobBannerLoader(AdType adType, boolean cacheEnabled) {
        this(adType, cacheEnabled, new ObjectCache<AdView>());
    }

    private AdmobBannerLoader(AdType adType, boolean cacheEnabled, ObjectCache<AdView> cache) {
        super(adType, cacheEnabled, cache);
        this.cache = cache;
        adapter = new AdmobBannerAdapter(adType);
    }

    @Override
    public void loadAd(int adPos) {
        loadAdInternal(adPos, adPos);
    }

    @Override
    public void loadAdInternal(int adPos, int substitutePos) {
        loadAd(adPos, substitutePos, adapter, cache, requestTimes);
    }
}
