/*
 * Runnable that NativeAdCache.loadNativeAd posts when it is called off the main looper, carrying
 * the cache, context, unit ID and request config. run builds an AdLoader for a unified native ad
 * with muted video and attaches a NativeAdLoadedListener and a ClickAdListener, both of which read
 * this task's fields. It then loads the AdSourceIds request.
 */
package com.biz.adlibs;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.robust.adsource.adsource.AdSourceIds;

class NativeAdLoadTask implements Runnable {

    final NativeAdCache cache;
    final Context context;
    final String adId;
    final AdRequestConfig config;

    NativeAdLoadTask(NativeAdCache cache, Context context, String adId, AdRequestConfig config) {
        this.cache = cache;
        this.context = context;
        this.adId = adId;
        this.config = config;
    }

    @Override
    public void run() {
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new ClickAdListener(this)).build().loadAd(AdSourceIds.getAdRequest());
    }
}
