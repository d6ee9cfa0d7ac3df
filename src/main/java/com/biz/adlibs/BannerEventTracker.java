/*
 * Turns banner interaction events into listener callbacks and tracking records, using the
 * listener, ad info and flag fixed at construction. Shows are ignored. A click notifies the
 * listener and then records and reports the event. A close records revenue and the event, then
 * notifies the listener. With null ad info, both do nothing.
 */
package com.biz.adlibs;

import com.anythink.core.common.AdLoadManager.AdTrackingInfo;

public final class BannerEventTracker implements BannerInteractionListener {

    boolean trackingEnabled;
    BannerAdListener listener;
    BannerAdInfo adInfo;

    public BannerEventTracker(BannerAdListener listener, BannerAdInfo adInfo, boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public final void onShown() {

    }

    @Override
    public final void onClick() {
        if (this.adInfo != null) {
            if (this.listener != null) {
                this.listener.onBannerClicked(this.trackingEnabled, this.adInfo);
            }
            AdTrackingInfo trackingInfo = this.adInfo.getTrackingInfo();
            // The event is recorded even when trackingInfo is null; only the report below is
            // skipped then.
            TrackingUtils.recordEvent(trackingInfo, ErrorCodes.NONE.errorCode, ErrorCodes.NONE.errorMessage, "");
            if (trackingInfo != null) {
                TrackingReporter.report(trackingInfo, false);
            }
        }
    }

    @Override
    public final void onClose() {
        if (this.adInfo != null) {
            AdTrackingInfo trackingInfo = this.adInfo.getTrackingInfo();
            AdRevenueLoader.getInstance(AdSdk.getInstance().getContext()).trackRevenue(6, trackingInfo);
            TrackingUtils.recordEvent(trackingInfo, ErrorCodes.NONE.errorCode, ErrorCodes.NONE.errorMessage, "");
            if (this.listener != null) {
                this.listener.onBannerClosed(this.trackingEnabled, this.adInfo);
            }
        }
    }
}
