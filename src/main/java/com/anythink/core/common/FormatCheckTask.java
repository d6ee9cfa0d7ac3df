package com.anythink.core.common;

import android.text.TextUtils;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdErrorFactory;
import com.biz.adlibs.AdCacheEntry;
import com.biz.adlibs.TrackingReporter;
import com.biz.adlibs.SdkContext;
import com.biz.adlibs.TrackingUtils;

final class FormatCheckTask implements Runnable {
    final AdCacheEntry entry;
    final StrategyCallback outer;

    FormatCheckTask(
            StrategyCallback outer,
            AdCacheEntry adCacheEntry) {
        this.outer = outer;
        this.entry = adCacheEntry;
    }

    @Override
    public final void run() {
        synchronized (this.outer.request.loader) {
            // Settings and strategy tag are stored before the check, so they apply even when the
            // formats differ.
            this.outer.request.loader.strategySettings = this.entry.getSettings();
            this.outer.trackingInfo.setStrategyTag(
                    this.entry.getStrategyTag());
            // The format of the placement strategy must match the format the API was called with
            if (!TextUtils.equals(String.valueOf(this.entry.getFormat()),
                    this.outer.request.format)) {
                // The numeric entry format must equal the caller's format text exactly; a null
                // caller format never matches.
                final AdError adError = AdErrorFactory.create("3003",
                        "", "Format corresponding to API: " + TrackingUtils.getFormatName(this.outer.request.format) + ", Format corresponding to placement strategy: " + TrackingUtils.getFormatName(String.valueOf(this.entry.getFormat())));
                // The failure callback is posted rather than called while this lock is held.
                SdkContext.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        outer.request.loader.notifyLoadFailed(outer.request.listener, adError);
                    }
                });
                this.outer.trackingInfo.setSuccess(false);
                TrackingReporter.reportError(this.outer
                        .trackingInfo, adError);
                // isLoading is cleared only on this mismatch exit; the matching path leaves it
                // unchanged here.
                this.outer.request.loader.isLoading = false;
                return;
            }
            this.outer.request.loader.handleCacheEntry(this.outer.context,
                    this.outer.request.requestParams, this.outer.placementId,
                    this.entry, this.outer.trackingInfo, this.outer
                    .request.listener);
        }
    }
}
