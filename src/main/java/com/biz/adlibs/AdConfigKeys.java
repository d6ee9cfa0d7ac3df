/*
 * Abstract source of ad configuration strings: a concrete subclass supplies an app id plus keys
 * for each ad format and ad event, and its getters are package-private, so only code in this
 * package can call them.
 */
package com.biz.adlibs;

public abstract class AdConfigKeys {

    abstract String getAdAppId();

    abstract String getBannerKey();

    abstract String getInterstitialKey();

    abstract String getRewardKey();

    abstract String getNativeKey();

    abstract String getSplashKey();

    abstract String getVideoKey();

    abstract String getOpenKey();

    abstract String getFullKey();

    abstract String getCloseKey();

    abstract String getClickKey();

    abstract String getShowKey();

    abstract String getLoadKey();

    abstract String getErrorKey();

    abstract String getRequestKey();

    abstract String getRetryKey();

    abstract String getTimeoutKey();

    abstract String getDefaultKey();
}
