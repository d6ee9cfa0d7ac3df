package com.biz.adlibs;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One AdMob request of InterstitialCache, NativeAdCache or RewardedAdManager: its position, the
 * source to fall back to, its state, and the listener (interstitial and native ads) or callback
 * (rewarded ads) of its results.
 */
public class AdRequestConfig {
    private final int position;
    private int source;
    private int state;
    private final Listener listener;
    private final DataCallback callback;

    public AdRequestConfig(int position, int source, Listener listener, DataCallback callback) {
        this.position = position;
        this.source = source;
        this.listener = listener;
        this.callback = callback;
    }

    public int getPosition() {
        return position;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Listener getListener() {
        return listener;
    }

    public DataCallback getCallback() {
        return callback;
    }

    public interface Listener {
        void onAdLoaded(InterstitialAd ad, int position);

        void onAdReady(InterstitialAd ad);

        void onAdOpened(InterstitialAd ad);

        void onNativeAdLoaded(UnifiedNativeAd ad, int position);

        void setNativeAd(UnifiedNativeAd ad);

        void onNativeAdClicked(UnifiedNativeAd ad);
    }
}
