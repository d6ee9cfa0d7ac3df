/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads). */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
