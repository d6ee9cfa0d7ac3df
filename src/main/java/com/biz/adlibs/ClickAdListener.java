/*
 * Ad event listener that NativeAdLoadTask attaches to the loader it builds, reading the unit ID,
 * position and listener from that task. A click is reported through UploadProxy tagged
 * "admob_native" and forwarded to the config's listener, a load failure is only logged, and the
 * other callbacks defer to AdListener.
 */
package com.biz.adlibs;

import com.google.android.gms.ads.AdListener;
import com.dorrovia.yuandu.YdAppApplication;
import com.ixbedor.UploadProxy;
import com.obbetix.base.LogUtil;

class ClickAdListener extends AdListener {

    final NativeAdLoadTask task;

    ClickAdListener(NativeAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        UploadProxy.getInstance(YdAppApplication.getContext()).clickAd(YdAppApplication.getContext(), task.adId, task.config.getPosition(), "admob_native");
        if (task.config.getListener() != null) {
            // The listener receives null here, so this path hands it no ad object.
            task.config.getListener().onNativeAdClicked(null);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.logWithTag("snow", "requestAdmobRewarded ads errorCode......" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

}
