/*
 * After IronSource initialization finishes, this reports an available demand-only rewarded video
 * to the adapter's load listener, or else asks the init manager to load one. Any throwable becomes
 * a load error. It then resumes IronSource for the stored activity. The two steps sit in separate
 * try blocks, so a failed availability check still lets the resume run.
 */
package com.anythink.network.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

final class RewardedVideoInitCallback implements IronsourceATInitManager.InitListener {

    final IronsourceATRewardedVideoAdapter rewardedVideoAdapter;
    final Activity activity;
    RewardedVideoInitCallback(IronsourceATRewardedVideoAdapter adapter, Activity activity){
        this.rewardedVideoAdapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
            try {
                //如果已有可用广告，则直接回调加载成功
                boolean canShow = IronSource.isISDemandOnlyRewardedVideoAvailable(rewardedVideoAdapter.placementId);
                if (canShow) {
                    rewardedVideoAdapter.mLoadListener.onAdLoaded();
                } else {
                    IronsourceATInitManager.getInstance().loadRewardedVideo(rewardedVideoAdapter.placementId, rewardedVideoAdapter);
                }
            } catch (Throwable e) {
                if(rewardedVideoAdapter.mLoadListener!=null){
                    rewardedVideoAdapter.mLoadListener.onAdLoadError("",e.getMessage());
                }
            }
            // The resume is skipped when no activity was given. Its failures are only printed and
            // never reach the load listener.
            try {
                if (activity != null) {
                    IronSource.onResume(activity);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

    }
}
