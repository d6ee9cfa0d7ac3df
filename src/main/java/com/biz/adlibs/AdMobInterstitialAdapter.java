/*
 * Loads an AdMob interstitial for a placement. It resolves the ad unit id from the placement and
 * ad type, and skips loading when AdShowLimiter reports its daily limit reached. Otherwise it
 * attaches a listener built by the holder, then starts the request and reports it.
 */
package com.biz.adlibs;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.robust.adsource.adsource.AdSourceListener;
import com.robust.adsource.adsource.AdType;
import com.obbetix.base.LogUtil;

public class AdMobInterstitialAdapter  extends AdCallbackHolder<InterstitialAd> implements AdSourceListener {
    @Override
    public void loadAd(Context context, int showWhere) {
        AdType adType = AdType.ADMOB_INTERSTITIAL;
        String adName = AdNameHelper.getAdName(showWhere,adType);
        if(AdShowLimiter.isDailyLimitReached()) {
            LogUtil.logWithTag("snow","show times reach max :position  " + showWhere);
            return;
        }
        InterstitialAd adView = new InterstitialAd(context);
        adView.setAdUnitId(adName);
        adView.setAdListener(createListener(showWhere, adType, adView));

        adView.loadAd(new AdRequest.Builder().build());

        // Reported only after the load request is issued; limit-blocked calls return earlier and
        // report nothing.
        AdEventReporter.reportAdRequest(showWhere,adType);
    }
}
