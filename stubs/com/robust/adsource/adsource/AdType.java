/* Stand-in for the com.robust.adsource ad mediation library: the ad formats it serves. */
package com.robust.adsource.adsource;

public enum AdType {
    ADMOB_BANNER,
    ADMOB_LARGE_BANNER,
    ADMOB_MEDIUM_RECTANGLE,
    ADMOB_FULL_BANNER,
    ADMOB_LEADERBOARD,
    ADMOB_SMART_BANNER,
    ADMOB_INTERSTITIAL,
    FB_INTERSTITIAL,
    FB_NATIVE_BANNER,
    FB_NATIVE,
    ANYTHINK_BANNER,
    ANYTHINK_INTERSTITIAL
}
