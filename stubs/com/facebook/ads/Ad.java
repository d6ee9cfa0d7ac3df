/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads): an ad. */
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void loadAd();

    void destroy();
}
