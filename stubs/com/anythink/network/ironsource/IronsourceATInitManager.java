/* Stand-in for the AnyThink ironSource adapter (com.anythink.network.ironsource): its set-up manager. ironSource loads nothing on this host, so a load reports an error. */
package com.anythink.network.ironsource;

public final class IronsourceATInitManager {

    private static final IronsourceATInitManager instance = new IronsourceATInitManager();

    private IronsourceATInitManager() {
    }

    public static IronsourceATInitManager getInstance() {
        return instance;
    }

    public void loadInterstitial(String placementId, IronsourceATInterstitialAdapter adapter) {
        if (adapter.interstitialListener != null) {
            adapter.interstitialListener.onAdLoadError("", "ironSource is not available");
        }
    }

    public void loadRewardedVideo(String placementId, IronsourceATRewardedVideoAdapter adapter) {
        if (adapter.mLoadListener != null) {
            adapter.mLoadListener.onAdLoadError("", "ironSource is not available");
        }
    }

    public interface InitListener {

        void onFinish();
    }
}
