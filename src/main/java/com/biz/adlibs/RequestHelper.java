/*
 * Loads one Facebook native banner ad for an ad index. The placement name comes from AdNameHelper,
 * and load events go to the listener built by the base adapter. The request is reported only after
 * loadAd has been called.
 */
package com.biz.adlibs;

import android.content.Context;

import com.facebook.ads.NativeBannerAd;
import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;

public class RequestHelper extends AbstractAdLoaderAdapter<NativeBannerAd> implements AdSourceListener {


    @Override
    public void loadAd(Context context, int adIdx) {
        AdType adType = AdType.FB_NATIVE_BANNER;
        String adName = AdNameHelper.getAdName(adIdx, adType);
        NativeBannerAd adObject = new NativeBannerAd(context, adName);
        adObject.setAdListener(createListener(adIdx, adType));
        adObject.loadAd();
        AdEventReporter.reportAdRequest(adIdx, adType);
    }
}
