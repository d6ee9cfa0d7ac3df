/*
 * Loads AdMob rewarded video ads for an ad position and keeps each loaded ad in per-position
 * sparse arrays, together with a flag and a load timestamp. requestRewardedAd resolves the ad unit
 * id, initializes MobileAds and gets a rewarded video instance. It then posts a runnable that
 * attaches a listener and calls loadAd. On a successful load the listener stores the ad through
 * cacheAd before notifying adConfig's callback. Opening and rewarding are reported through
 * UploadProxy, and load failures become an error string for the callback.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dorrovia.yuandu.YdAppApplication;
import com.robust.adsource.adsource.AdSourceIds;
import com.ixbedor.UploadProxy;

import java.util.Date;
import java.util.HashMap;
import com.obbetix.base.LogUtil;

public class RewardedAdManager {
    /**
     * The single shared manager, created on the first getInstance call.
     */
    private static RewardedAdManager instance = null;

    /**
     * Loaded rewarded ads keyed by ad position; an entry exists from a successful cacheAd until
     * removeCachedAd or the next cacheAd for that position.
     */
    private SparseArray<RewardedVideoAd> rewardedAds = new SparseArray<>();
    /**
     * Per-position flag; both caching and removal write 0, and removal keeps the key instead of
     * deleting it.
     */
    private SparseArray<Integer> adFlags = new SparseArray<>();
    /**
     * Time in milliseconds at which the ad for a position was cached; it is deleted together with
     * the ad.
     */
    private SparseArray<Long> cacheTimes = new SparseArray<>();
    /**
     * Set to true once any ad loaded through this manager reports a reward; nothing in this class
     * sets it back.
     */
    boolean rewarded ;

    public RewardedAdManager() {
        new SparseArray<>();
        new HashMap<>();
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /**
     * Replaces the cached ad for position with o, but only when sp is 15; for any other sp the
     * arrays stay unchanged. For example, cacheAd(3, 15, ad) clears position 3, stores ad, resets
     * its flag to 0 and records the current time. o must be a RewardedVideoAd or the cast throws
     * ClassCastException.
     */
    public void cacheAd(int position, int sp, Object o) {
        removeCachedAd(position, sp);
        if (sp == 15) {
            RewardedVideoAd cached = (RewardedVideoAd)o;
            rewardedAds.put(position, cached);
            adFlags.put(position, 0);
            cacheTimes.put(position, (new Date()).getTime());
        }

    }

    /**
     * Deleting a missing key from a SparseArray does nothing, so clearing an empty position is
     * harmless; sp values other than 15 only log.
     */
    public void removeCachedAd(int position, int sp) {
        LogUtil.logWithTag("snow","remove cached ads....111"+position+"----"+sp);
        if (sp == 15) {
            rewardedAds.delete(position);
            cacheTimes.delete(position);
            adFlags.put(position, 0);
        }

    }

    /**
     * Starts an asynchronous rewarded video load for adConfig's position; the outcome arrives
     * through adConfig's callback, not a return value.
     */
    public void requestRewardedAd(final Context context, final AdRequestConfig adConfig) {
        // Looks up the ad unit id configured for this position.
        String adid = AdShowLimiter.getPositionValue(adConfig.getPosition());
        LogUtil.logWithTag("snow", "requestAdmobRewarded ads adid......"+adid);
        // In test mode the AdMob test ad unit is used instead of the configured one
        if(LogUtil.isDebug()) {
            adid = "ca-app-pub-3940256099942544/5224354917";
        }
        // MobileAds is initialized with the resolved id before the rewarded video instance is
        // fetched.
        MobileAds.initialize(context,adid);
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        LogUtil.logWithTag("snow", "requestAdmobRewarded ads adid......"+adid);
        // Anonymous classes may only capture effectively final locals, and adid can be reassigned
        // above, so a final copy is taken.
        final String finalAdid = adid;
        // Both branches hand the same listener setup and loadAd call to YdAppApplication.post,
        // whether or not the caller is on the main thread.
        if(Looper.myLooper() != Looper.getMainLooper()){
            YdAppApplication.post(new Runnable() {
                @Override
                public void run() {

                    AdRequest adReq = AdSourceIds.getAdRequest();
                    // The listener is attached before loadAd, so the load result reaches it.
                    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            LogUtil.logWithTag("snow", "requestAdmobRewarded ads load ok");
                            // The ad is cached before the callbacks run, so it is already stored
                            // under the position when onStepProgress and then onSuccess are
                            // called.
                            cacheAd(adConfig.getPosition(), 15, rewardedVideoAd);
                            if (adConfig.getCallback() != null) {
                                adConfig.getCallback().onStepProgress(rewardedVideoAd, adConfig.getPosition());
                                adConfig.getCallback().onSuccess(rewardedVideoAd);
                            }
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            // Opening the ad is reported as a click for this ad unit and position.
                            UploadProxy.getInstance(context).clickAd(YdAppApplication.getContext(), finalAdid, adConfig.getPosition(), "admob_rewarded");
                            LogUtil.logWithTag("snow", "[ads] load onRewardedVideoAdOpened ");
                        }

                        @Override
                        public void onRewardedVideoStarted() {

                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            LogUtil.logWithTag("snow", "[ads] load onRewardedVideoAdClosed ");
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            // A reward first notifies onProgress, then sets rewarded and reports
                            // the event through logAdStart.
                            if (adConfig.getCallback() != null) {
                                adConfig.getCallback().onProgress(adConfig.getPosition());
                            }
                            LogUtil.logWithTag("snow", "[ads] load rewardItem ads ok "+rewardItem.toString());
                            rewarded = true;
                            UploadProxy.getInstance(context).logAdStart(YdAppApplication.getContext(), finalAdid, adConfig.getPosition(), "admob_rewarded");
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            adConfig.getCallback();
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i) {
                            LogUtil.logWithTag("snow", "[ads] load onRewardedVideoAdFailedToLoad ads  " + i);
                            if (adConfig.getCallback() != null) {
                                // The numeric error code is passed on as text; for example, code 3
                                // becomes "Fail code : 3".
                                adConfig.getCallback().onError("Fail code : " + i);
                            }
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                        }
                    });

                    // loadAd uses finalAdid, so in debug mode the test unit is loaded rather than
                    // the configured one.
                    rewardedVideoAd.loadAd(finalAdid, adReq);

                }
            });
        }else{
            // On the main thread the work is still handed to YdAppApplication.post instead of
            // running directly.
            YdAppApplication.post(new Runnable() {
                @Override
                public void run() {

                    AdRequest adReq = AdSourceIds.getAdRequest();
                    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            LogUtil.logWithTag("snow", "requestAdmobRewarded ads load ok");
                            // The ad is stored before the callbacks so the position already holds
                            // it when they run.
                            cacheAd(adConfig.getPosition(), 15, rewardedVideoAd);
                            if (adConfig.getCallback() != null) {
                                adConfig.getCallback().onStepProgress(rewardedVideoAd, adConfig.getPosition());
                                adConfig.getCallback().onSuccess(rewardedVideoAd);
                            }
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            UploadProxy.getInstance(context).clickAd(YdAppApplication.getContext(), finalAdid, adConfig.getPosition(), "admob_rewarded");
                            LogUtil.logWithTag("snow", "[ads] load onRewardedVideoAdOpened ");
                        }

                        @Override
                        public void onRewardedVideoStarted() {

                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            LogUtil.logWithTag("snow", "[ads] load onRewardedVideoAdClosed ");
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            // The reward order is the same as in the other branch: onProgress,
                            // then the flag, then logAdStart.
                            if (adConfig.getCallback() != null) {
                                adConfig.getCallback().onProgress(adConfig.getPosition());
                            }
                            LogUtil.logWithTag("snow", "[ads] load rewardItem ads ok "+rewardItem.toString());
                            rewarded = true;
                            UploadProxy.getInstance(context).logAdStart(YdAppApplication.getContext(), finalAdid, adConfig.getPosition(), "admob_rewarded");
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            adConfig.getCallback();
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i) {
                            LogUtil.logWithTag("snow", "[ads] load onRewardedVideoAdFailedToLoad ads  " + i);
                            if (adConfig.getCallback() != null) {
                                // The error string uses the same format, "Fail code : " followed
                                // by the code.
                                adConfig.getCallback().onError("Fail code : " + i);
                            }
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                        }
                    });

                    // The load begins only after the listener above has been set.
                    rewardedVideoAd.loadAd(finalAdid, adReq);

                }
            });
        }

    }


}
