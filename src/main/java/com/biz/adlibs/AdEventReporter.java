/*
 * Static hooks for ad request, load, show, click, reward, close and failure events, each given a
 * request id and an ad type; every method body is empty, so calls have no effect.
 */
package com.biz.adlibs;

import com.robust.adsource.adsource.AdType;

public class AdEventReporter {


    public static void reportAdRequest(int reqId, AdType adType) {
    }

    public static void reportAdShow(int reqId, AdType adType) {
    }

    public static void reportAdFailed(int reqId, AdType adType, int errorCode) {
    }

    public static void reportAdClick(int reqId, AdType adType) {
    }

    public static void reportAdLoad(int reqId, AdType adType) {
    }

    public static void reportAdReward(int reqId, AdType adType) {
    }

    public static void reportAdClose(int reqId, AdType adType) {
    }

}
