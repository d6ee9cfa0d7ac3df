/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads): the listener of an ad. */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
