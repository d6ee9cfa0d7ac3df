/*
 * Pairs an AdType with an untyped ad object, so one result can carry AdMob banners and
 * interstitials or Facebook native, native banner and interstitial ads. A caller reads getAdType
 * first and then calls the getter that matches it.
 */
package com.biz.adlibs;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.robust.adsource.adsource.AdType;

/**
 * One loaded ad and its type; the typed getters cast the ad to the class of its network.
 */
public class AdResult {
    private final AdType adType;
    private final Object ad;

    public AdResult(AdType adType, Object ad) {
        this.adType = adType;
        this.ad = ad;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Calling a getter that does not match the held ad throws ClassCastException, while a null ad
     * casts to null without error.
     */
    public AdView getAdView() {
        return (AdView) ad;
    }

    public NativeBannerAd getNativeBannerAd() {
        return (NativeBannerAd) ad;
    }

    public NativeAd getNativeAd() {
        return (NativeAd) ad;
    }

    public com.facebook.ads.InterstitialAd getFbInterstitial() {
        return (com.facebook.ads.InterstitialAd) ad;
    }

    public InterstitialAd getAdmobInterstitial() {
        return (InterstitialAd) ad;
    }
}
