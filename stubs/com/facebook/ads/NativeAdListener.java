/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads). */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
