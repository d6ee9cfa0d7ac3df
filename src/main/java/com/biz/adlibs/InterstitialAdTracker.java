/*
 * Turns an interstitial network adapter's interaction callbacks into tracking reports and listener
 * notifications. Each callback reads the adapter's tracking info and sends it through
 * TrackingDispatcher, TrackingUtils or TrackingReporter. It then passes a
 * TrackingInfoFactory-built object to the AdStateListener. The show callback stores a timestamp
 * that the close callback later uses to report how long the ad was visible. Closing also detaches
 * the adapter's impression listener and destroys the adapter.
 */
package com.biz.adlibs;

import com.anythink.core.common.AdLoadManager.AdTrackingInfo;

public final class InterstitialAdTracker implements AdInteractionListener {

    /**
     * May be null; every callback checks it before notifying.
     */
    AdStateListener listener;

    /**
     * May be null; when it is, all tracking calls are skipped.
     */
    InterstitialNetworkAdapter ad;

    // Time the ad was shown, used to report how long it stayed on screen
    long showTimeMillis;

    /**
     * Either argument may be null; the callbacks guard both rather than failing here.
     */
    public InterstitialAdTracker(InterstitialNetworkAdapter ad, AdStateListener listener) {
        this.listener = listener;
        this.ad = ad;
    }


    @Override
    public final void reportImpression() {
        if (ad != null) {
            AdTrackingInfo trackingInfo = ad.getTrackingInfo();
            TrackingDispatcher dispatcher = TrackingDispatcher
                    .getInstance(SdkContext.getInstance().getContext());
            dispatcher.track(9, trackingInfo);
            if (listener != null) {
                listener.onInterstitialAdStart(TrackingInfoFactory
                        .fromAd(ad));
            }
        }
    }

    @Override
    public final void reportAdShown() {
        // Set before the null check so the close path sees a non-zero time whenever this callback
        // ran.
        showTimeMillis = System.currentTimeMillis();
        if (ad != null) {
            AdTrackingInfo adInfo = ad.getTrackingInfo();
            TrackingUtils
                    .reportStatus(adInfo,
                            TrackingConstants.ErrorCodes.SHOW_CODE,
                            TrackingConstants.ErrorCodes.COMMON_MSG, "");
            TrackingDispatcher dispatcher = TrackingDispatcher
                    .getInstance(SdkContext.getInstance()
                            .getContext());
            dispatcher.track(4, adInfo);
        }
        // Notified even when ad is null, unlike the impression, action and close paths.
        if (listener != null) {
            listener.onInterstitialAdVideoEnd(TrackingInfoFactory
                    .fromAd(ad));
        }
    }


    @Override
    public final void reportLoadError(final String errorMsg, final String stackTrace) {
        // Built before the null check so the listener still receives an error when there is no
        // adapter.
        AdError error = AdErrorFactory.create(
                "4006", errorMsg, stackTrace);
        if (ad != null) {
            TrackingReporter.reportShowFail(ad.getTrackingInfo(), error);
        }
        if (listener != null) {
            listener.onInterstitialAdVideoError(error);
        }
    }


    @Override
    public final void reportAdClosed() {
        if (ad != null) {
            AdTrackingInfo trackingInfo = ad.getTrackingInfo();
            TrackingUtils
                    .reportStatus(trackingInfo,
                    TrackingConstants.ErrorCodes.CLOSE_CODE,
                    TrackingConstants.ErrorCodes.COMMON_MSG, "");

            // Zero means reportAdShown never ran, so no duration is reported rather than one
            // measured from the epoch.
            if (showTimeMillis != 0) {
                TrackingReporter.reportShowDuration(trackingInfo, false,
                        showTimeMillis, System.currentTimeMillis());
            }

            TrackingReporter.reportClose(trackingInfo, false);
            // Teardown failures are swallowed so the close notification below still reaches the
            // listener.
            try {
                ad.clearImpressionListener();
                ad.destory();
            } catch (Throwable ignore) {
            }
            // Only reached when ad is non-null, so a close with no adapter notifies nobody.
            if (listener != null) {
                listener
                        .onInterstitialAdClosed(TrackingInfoFactory.fromAd(ad));
            }
        }
    }

    @Override
    public final void reportAdAction() {
        if (ad != null) {
            AdTrackingInfo trackingInfo = ad.getTrackingInfo();
            TrackingDispatcher dispatcher = TrackingDispatcher
                    .getInstance(SdkContext.getInstance().getContext());
            dispatcher.track(8, trackingInfo);
            if (listener != null) {
                listener.onInterstitialAdDismissed(TrackingInfoFactory
                        .fromAd(ad));
            }
        }
    }

    @Override
    public final void onInterstitialAdClicked() {
        if (ad != null) {
            AdTrackingInfo trackingInfo = ad.getTrackingInfo();
            TrackingUtils
                    .reportStatus(trackingInfo,
                    TrackingConstants.ErrorCodes.CLICK_CODE,
                    TrackingConstants.ErrorCodes.COMMON_MSG, "");
            TrackingDispatcher dispatcher = TrackingDispatcher
                    .getInstance(SdkContext.getInstance()
                            .getContext());
            dispatcher.track(6, trackingInfo);
        }
        // Runs even when ad is null, so the click still reaches the listener without any tracking.
        if (listener != null) {
            listener.onInterstitialAdClick(TrackingInfoFactory
                    .fromAd(ad));
        }
    }
}
