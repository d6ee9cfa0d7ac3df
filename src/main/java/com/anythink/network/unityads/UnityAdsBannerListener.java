/*
 * Forwards Unity Ads banner view events to the banner adapter. Clicks go to its ad listener. A
 * successful load stores the loaded view on the adapter before notifying the load listener. A
 * failed load detaches the adapter's banner view from its container before reporting the error.
 */
package com.anythink.network.unityads;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

final class UnityAdsBannerListener implements BannerView.IListener {
    final UnityAdsATBannerAdapter bannerAdapter;

    UnityAdsBannerListener(UnityAdsATBannerAdapter adapter) {
        bannerAdapter = adapter;
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
        if (bannerAdapter.adListener != null) {
            bannerAdapter.adListener.onAdClicked();
        }
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        if (bannerAdapter.bannerContainer != null) {
            bannerAdapter.bannerContainer.removeView(bannerAdapter.bannerView);
        }
        if (bannerAdapter.loadListener != null) {
            // The error code is the enum constant's name, so the reported code is text rather than
            // a number.
            bannerAdapter.loadListener.onAdLoadError(bannerErrorInfo.errorCode.name(), bannerErrorInfo.errorMessage);
        }
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        bannerAdapter.bannerView = bannerView;
        if (bannerAdapter.loadListener != null) {
            bannerAdapter.loadListener.onAdLoaded();
        }
    }
}
