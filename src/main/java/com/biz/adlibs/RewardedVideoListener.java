/*
 * Callbacks for a rewarded video ad's lifecycle: opening, closing, availability changes, show
 * failures, clicks and rewards, with ironSource mediation types for the error and placements.
 */
package com.biz.adlibs;

public interface RewardedVideoListener {
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdClosed();
    void onRewardedVideoAvailabilityChanged(boolean isAvailable);
    void onRewardedVideoAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError error);
    void onRewardedVideoAdClicked(com.ironsource.mediationsdk.model.Placement placement);
    void onRewardedVideoAdRewarded(com.ironsource.mediationsdk.model.Placement placement);


}
