package com.biz.adlibs;

/**
 * AdMob ad events of one request, as AdCallbackHolder hands them on.
 */
public interface AdMobCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailed(int errorCode);

    void onAdClicked(T ad);

    void onAdShown();
}
