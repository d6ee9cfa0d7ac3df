/*
 * Requests AdMob unified native ads for an ad position and keeps per-position state in three
 * SparseArrays keyed by position: the ad, a load state and a load time. loadNativeAd looks up the
 * unit ID, then either builds the AdLoader directly on the main looper or posts a
 * NativeAdLoadTask. That task's NativeAdLoadedListener and ClickAdListener repeat the inline
 * callbacks below. Both load paths call updateAdState with type 14 and pass the ad to the config's
 * listener.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dorrovia.yuandu.YdAppApplication;
import com.robust.adsource.adsource.AdSourceIds;
import com.ixbedor.UploadProxy;
import com.obbetix.base.AppState;

import java.util.Date;
import com.obbetix.base.LogUtil;

public class NativeAdCache {
    private SparseArray<UnifiedNativeAd> nativeAds = new SparseArray<>();
    private SparseArray<Integer> loadStates = new SparseArray<>();
    private SparseArray<Long> loadTimes = new SparseArray<>();

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NativeAdCache instance;

    public NativeAdCache() {
        new SparseArray<>();
    }

    public static NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    public void loadNativeAd(Context context, AdRequestConfig adConfig) {
        // An empty unit ID means no ad for this position, so nothing is requested.
        String adid = AdShowLimiter.getIntZoneValue(adConfig.getPosition());
        if ("".equals(adid)) {
            return;
        }
        LogUtil.logWithTag("snow", "requestAdmobRewarded ads adid......" + adid);
        // Only the main looper builds the request here. Other threads pass the same arguments to
        // YdAppApplication.post instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The task carries adid and adConfig, so its loaded ad and click report use the same
            // position and ID as this call.
            YdAppApplication.post(new NativeAdLoadTask(this, context, adid, adConfig));
        } else {
            if (adid == null || adid.equals("")) {
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(context, adid);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    LogUtil.logWithTag("snow", "requestAdmobRewarded ads load......" + unifiedNativeAd);
                    updateAdState(adConfig.getPosition(), 14, unifiedNativeAd);
                    if (adConfig.getListener() != null) {
                        adConfig.getListener().onNativeAdLoaded(unifiedNativeAd, adConfig.getPosition());
                        adConfig.getListener().setNativeAd(unifiedNativeAd);
                        // The unit ID is stored as the channel so that the click listener below
                        // can report it through AppState.getChannel.
                        AppState.setChannel(adid);
                    }

                }
            });
            // Video assets in the ad start muted, and the request itself comes from
            // AdSourceIds.getAdRequest.
            VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(true).build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Unlike ClickAdListener, this path reads the ID from AppState and does not
                    // notify the config's listener.
                    UploadProxy.getInstance(YdAppApplication.getContext()).clickAd(YdAppApplication.getContext(), AppState.getChannel(), adConfig.getPosition(), "admob_native");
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
                    LogUtil.logWithTag("snow", "requestAdmobRewarded ads onAdLoaded......");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            }).build().loadAd(AdSourceIds.getAdRequest());
        }
    }

    public void removeAd(int pos, int type) {
        LogUtil.logWithTag("snow", "remove cached ads....111" + pos + "----" + type);
        // Only type 14 clears anything: the ad and its load time are dropped and the state is
        // reset to 0. Other types leave all three arrays untouched.
        if (type == 14) {
            nativeAds.delete(pos);

            loadTimes.delete(pos);
            loadStates.put(pos, 0);
        }
    }

    public void updateAdState(int pos, int adType, Object ad) {
        // Each update first runs removeAd, so with type 14, which both load callbacks pass, the
        // position is cleared and nothing new is stored.
        removeAd(pos, adType);
        // Only type 15 stores the ad, cast to UnifiedNativeAd, with state 0 and the current time
        // in milliseconds.
        if (adType == 15) {

            nativeAds.put(pos, (UnifiedNativeAd) ad);
            loadStates.put(pos, 0);
            loadTimes.put(pos, new Date().getTime());
        }

    }

}
