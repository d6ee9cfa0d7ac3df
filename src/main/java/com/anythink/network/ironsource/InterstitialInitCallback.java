/*
 * Once the IronSource init manager finishes, this reports a ready demand-only interstitial
 * straight to the adapter's listener, or else asks the manager to load one for the adapter's
 * placement. Any throwable becomes a load error.
 */
package com.anythink.network.ironsource;

import com.ironsource.mediationsdk.IronSource;

final class InterstitialInitCallback implements IronsourceATInitManager.InitListener {

    final IronsourceATInterstitialAdapter interstitialAdapter;

    InterstitialInitCallback(IronsourceATInterstitialAdapter adapter){
        this.interstitialAdapter = adapter;
    }

    @Override
    public final void onFinish() {
        //如果已有可用广告，则直接回调加载成功
        try {
            boolean canShow = IronSource.isISDemandOnlyInterstitialReady(interstitialAdapter.placementId);
            if(canShow){
                interstitialAdapter.interstitialListener.onAdLoaded();
            }else {
                // The adapter is passed in together with its placement id.
                IronsourceATInitManager.getInstance().loadInterstitial(interstitialAdapter.placementId, interstitialAdapter);
            }
        }catch (Throwable e){
            if(interstitialAdapter.interstitialListener!=null){
                // The error code is left empty, and only the throwable's message is passed on.
                interstitialAdapter.interstitialListener.onAdLoadError("",e.getMessage());
            }
        }
    }
}
