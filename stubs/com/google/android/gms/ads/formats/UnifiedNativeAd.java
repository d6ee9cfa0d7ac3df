/* Stand-in for Google Mobile Ads before version 20 (com.google.android.gms.ads): a native ad with plain
 * texts. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    private final String adUnitId;
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getBody() {
        return destroyed ? null : adUnitId;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
