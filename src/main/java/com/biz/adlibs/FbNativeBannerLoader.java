/*
 * Supplies Facebook native banner ads through the AdSource base. Every instance shares one static
 * ObjectCache and one static map of last-shown times, so cached ads and timing carry across
 * loaders. loadAd passes the page type as both arguments to loadAdInternal, which delegates to
 * loadAdFromCache with this instance's RequestHelper.
 */
package com.biz.adlibs;

import com.facebook.ads.NativeBannerAd;
import com.robust.adsource.adsource.AdType;

import java.util.HashMap;
import java.util.Map;

public class FbNativeBannerLoader extends AdSource<NativeBannerAd> {

    private static Map<Integer,Long> lastShownTimes = new HashMap<>();

    private static ObjectCache<NativeBannerAd> adCache;

    static {
        adCache = new ObjectCache<NativeBannerAd>();
    }

    private final RequestHelper requestHelper;

    public FbNativeBannerLoader(boolean enableCache) {
        super(AdType.FB_NATIVE_BANNER, enableCache, adCache);
        requestHelper = new RequestHelper();
    }

    @Override
    public void loadAd(int pageType) {
        loadAdInternal(pageType, pageType);
    }

    @Override
    public void loadAdInternal(int pageType, int maxCount) {
        loadAdFromCache(pageType, maxCount, requestHelper, adCache, lastShownTimes);
    }
}
