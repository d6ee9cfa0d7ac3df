/*
 * Callback for a native ad loaded through a NativeAdLoadTask. It logs the ad and passes it with
 * type 14 to the task's cache. When the config has a listener, it hands that listener the ad and
 * position and records the task's unit ID as the channel.
 */
package com.biz.adlibs;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obbetix.base.AppState;
import com.obbetix.base.LogUtil;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final NativeAdLoadTask task;

    NativeAdLoadedListener(NativeAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        LogUtil.logWithTag("snow", "requestAdmobRewarded ads load......" + unifiedNativeAd);
        task.cache.updateAdState(task.config.getPosition(), 14, unifiedNativeAd);
        if (task.config.getListener() != null) {
            task.config.getListener().onNativeAdLoaded(unifiedNativeAd, task.config.getPosition());
            task.config.getListener().setNativeAd(unifiedNativeAd);
            AppState.setChannel(task.adId);
        }
    }
}
