/*
 * Supplies an ad unit ID string for each key that AdConfigKeys defines. Every getter that returns
 * a value chooses between a fixed test string and a production placeholder by checking isTestMode.
 * Because isTestMode returns false, those getters return their production ID. Three keys (native,
 * video, open) have no ID and throw UnsupportedOperationException, so callers must never ask for
 * them. In production, the request key reuses the close key's ID instead of having its own.
 */
package com.biz.adlibs;

public class AdMobAdIds extends AdConfigKeys{
    /**
     * This always returns false, so every getter below takes its else branch and returns the
     * production ID.
     */
    private boolean isTestMode() {
        return false;
    }

    @Override
    String getAdAppId() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }else {
            return "YOUR_ADMOB_AD_UNIT_ID_1";
        }
    }

    @Override
    String getBannerKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_2";
        }
    }

    @Override
    String getInterstitialKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_3";
        }
    }

    @Override
    String getRewardKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_4";
        }
    }

    /**
     * This throws instead of returning a value. Any code path that asks this class for a native
     * key fails at runtime.
     */
    @Override
    String getNativeKey() {
        throw new UnsupportedOperationException("No admob id for exercise break");
    }

    @Override
    String getSplashKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_5";
        }
    }

    /**
     * This throws like getNativeKey, so video ads cannot be configured through this class.
     */
    @Override
    String getVideoKey() {
        throw new UnsupportedOperationException("No admob id for exercise finish");
    }

    /**
     * This throws as well, so the open key has no AdMob ID here.
     */
    @Override
    String getOpenKey() {
        throw new UnsupportedOperationException("No admob id for exercise prepare");
    }

    @Override
    String getFullKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_6";
        }
    }

    @Override
    String getCloseKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_7";
        }
    }

    @Override
    String getClickKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }
    }

    @Override
    String getShowKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_9";
        }
    }

    @Override
    String getLoadKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/1033173712";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_10";
        }
    }

    @Override
    String getErrorKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_11";
        }
    }

    /**
     * In production this delegates to getCloseKey, so request and close share one unit ID.
     * Changing the close ID changes both.
     */
    @Override
    String getRequestKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        } else {
            return getCloseKey();
        }
    }

    @Override
    String getRetryKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_12";
        }
    }

    @Override
    String getTimeoutKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_13";
        }
    }

    @Override
    String getDefaultKey() {
        if (isTestMode()) {
            return "ca-app-pub-3940256099942544/6300978111";
        }else  {
            return "YOUR_ADMOB_AD_UNIT_ID_14";
        }
    }
}
