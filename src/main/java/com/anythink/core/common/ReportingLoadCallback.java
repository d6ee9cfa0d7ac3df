/*
 * Strategy callback that turns load outcomes into follow-up work for the loader's owner. A failure
 * is optionally written to the debug log, then rewrapped as a "3001" error and reported with fresh
 * tracking info. A cache retry may first reset the owner's shared retry counter, then schedules a
 * delayed retry task. A successful load schedules a format check task. Both tasks run on the
 * shared ExecutorManager.
 */
package com.anythink.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.biz.adlibs.DebugConfig;
import com.biz.adlibs.AdError;
import com.biz.adlibs.AdErrorFactory;
import com.biz.adlibs.AdCacheEntry;
import com.biz.adlibs.ResponseCache;
import com.biz.adlibs.TrackingInfoFactory;
import com.biz.adlibs.DebugLogger;
import com.biz.adlibs.ExecutorManager;
import com.biz.adlibs.ErrorCodes;
import com.biz.adlibs.TrackingUtils;

import org.json.JSONObject;

final class ReportingLoadCallback extends StrategyCallback implements ResponseCache.ReportingLoadCallbackListener {
    final String adType;
    final TrackingInfo trackingInfo;
    final Context context;
    final NetworkLoader loader;
    final String requestId;

    ReportingLoadCallback(NetworkLoader ldr, TrackingInfo ti, String requestId, Context ctx, String country, String placementConfig, String adType2) {
        super(new StrategyRequest(ldr.owner, ldr.loadRequest, ldr.adType, ldr.loadRequest.listener), ldr.placementId, ti, ctx);
        this.loader = ldr;
        this.trackingInfo = ti;
        this.requestId = requestId;
        this.context = ctx;
        // onCacheRetry compares this value with a cache entry's placement id.
        this.adType = adType2;
    }

    @Override
    public final void onLoadFailed(AdError error) {
        String result = ErrorCodes.ResultCode.LOAD_FAILED;
        NetworkLoader networkLoader = this.loader;
        String loaderPlacementId = networkLoader.placementId;
        String adTypeName = TrackingUtils.getAdTypeName(networkLoader.adType);
        String errorMsg = error.getFullErrorInfo();
        if (DebugConfig.isDebugEnabled()) {
            try {
                JSONObject object = new JSONObject();
                object.put("action", ErrorCodes.ResultCode.ACTION_LOAD);
                object.put("result", result);
                object.put("placementId", loaderPlacementId);
                object.put("adtype", adTypeName);
                object.put("errorMsg", errorMsg);
                // The flag is true here, because result was assigned the LOAD_FAILED constant just
                // above.
                DebugLogger.log(ErrorCodes.LOG_TAG + "_network", object.toString(),
                        TextUtils.equals(ErrorCodes.ResultCode.LOAD_FAILED, result));
            } catch (Throwable e) {
                // debug logging must not affect the load flow
            }
        }

        // The network's own code and description become the details of the new error, so they
        // reach the report.
        AdError loadError = AdErrorFactory.create("3001", error.getCode(), error.getDesc());
        // The new tracking info gets a null fourth argument and a bidding flag of 1 when the load
        // request is bidding, otherwise 0.
        TrackingInfo failedTrackingInfo = TrackingInfoFactory.create(networkLoader.adType, this.requestId, networkLoader.placementId, null, networkLoader.loadRequest.isBidding ? 1 : 0);
        // The status is set before reportLoad, so the report carries status 5.
        failedTrackingInfo.setStatus(5);
        networkLoader.owner.reportLoad(failedTrackingInfo, loadError, networkLoader.loadRequest);
    }

    @Override
    public final void onCacheRetry(AdCacheEntry response) {
        // The owner's retry count goes back to 0 only when the entry's placement id differs from
        // this.adType. When they match, the count carries over.
        if (!TextUtils.equals(this.adType, response.getPlacementId())) {
            this.loader.owner.retryCount = 0;
        }
        ExecutorManager.getInstance().execute(new DelayedRetryTask(this, response));
    }

    @Override
    public final void onLoaded(AdCacheEntry response) {
        // The format check runs on the executor instead of inside this callback.
        ExecutorManager.getInstance().execute(new FormatCheckTask(this, response));
    }
}
