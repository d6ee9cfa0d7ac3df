/*
 * Runs one ad load attempt for a placement on a background thread, holding the owning AdLoader's
 * monitor so that its shared flags (loadingInProgress, pendingRetry, loadStates) change in a set
 * order. It first checks the configuration and limits, then may serve the load from cache or skip
 * it. It next applies the cache timer, cap and request limits, and finally issues a network
 * request through ResponseCache with a ReportingLoadCallback. Each rejection reports through the
 * loader or the TrackingDispatcher and returns early.
 */
package com.anythink.core.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdErrorFactory;
import com.biz.adlibs.AdCapChecker;
import com.biz.adlibs.AdCacheEntry;
import com.biz.adlibs.ResponseCache;
import com.biz.adlibs.TrackingInfoFactory;
import com.biz.adlibs.TrackingDispatcher;
import com.biz.adlibs.AdSdk;
import com.biz.adlibs.ErrorCodes;
import com.biz.adlibs.TrackingUtils;

/**
 * Runnable for a single load of one placement and type; the fields hold the constructor arguments
 * for use in run().
 */
final class LoadTask extends NetworkLoader implements Runnable {

    final Context context;
    final String placementId;
    final String type;
    final LoadRequest callback;

    final AdLoader loader;

    LoadTask(AdLoader loader, Context context, String placementId, LoadRequest callback, String type) {
        super(loader, callback, placementId, type);
        this.loader = loader;
        this.context = context;
        this.placementId = placementId;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void run() {
        // Locks on the loader, so tasks sharing one loader run one at a time against its flags.
        synchronized (this.loader) {
            AdSdk.getConfig().initialize(this.context,
                    AdSdk.getConfig().getAppId(), AdSdk.getConfig().getAppKey());

            String requestId = TrackingUtils.buildRequestId(this.context);

            // A missing context, app id, app key or placement id ends the attempt; the error goes
            // out through a DeferredReportTask, and loadingInProgress is cleared so a later load
            // can start.
            if (AdSdk.getConfig().getContext() == null
                    || TextUtils.isEmpty(AdSdk.getConfig().getAppId())
                    || TextUtils.isEmpty(AdSdk.getConfig().getAppKey())
                    || TextUtils.isEmpty(this.placementId)) {
                AdSdk.getConfig().dispatchError(new DeferredReportTask(this, requestId));
                if (AdSdk.getConfig().isDebug()) {
                    Log.e(ErrorCodes.TAG, "Please check these params in your code " +
                            "(AppId: " + AdSdk.getConfig().getAppId() +
                            ", AppKey: " + AdSdk.getConfig().getAppKey() +
                            ", PlacementId: " + this.placementId + ")");
                }
                this.loader.loadingInProgress = false;
                return;
            }

            // This path reports error 2005 straight to the callback via notifyLoadError and builds
            // no tracking info.
            if (this.loader.isLimitReached()) {
                AdError e = AdErrorFactory.create("2005", "", "");
                this.loader.notifyLoadError(this.callback, e);
                return;
            }

            Context appContext = this.context.getApplicationContext();
            String appId = AdSdk.getConfig().getAppId();
            String appKey = AdSdk.getConfig().getAppKey();
            String country = AdSdk.getConfig().getCountry();
            String placementConfig = AdSdk.getConfig().getPlacementConfig(this.placementId);

            String token;

            ResponseCache responseCache = ResponseCache.getInstance(appContext);
            AdCacheEntry cacheEntry = responseCache.getEntry(this.placementId);

            // Without a cached entry the token passed to the report callback is the empty string.
            if (cacheEntry != null) {
                token = cacheEntry.getToken();
            } else {
                token = "";
            }

            TrackingInfo trackingInfo = TrackingInfoFactory.createRequest(this.type, requestId, this.placementId,
                    cacheEntry, this.callback.isBidding ? 1 : 0);

            // Only when nothing is cached and a listener exists does the loader try to satisfy the
            // load from cache. On success the request is still sent, but with no callback, and
            // run() returns.
            if (cacheEntry == null && this.callback.listener != null) {
                String tag = ErrorCodes.TAG;

                boolean loadedFromCache = this.loader.tryLoadFromCache(this.placementId, requestId, this.callback);

                if (loadedFromCache) {
                    ResponseCache.getInstance(this.context).request(null,
                            appId, appKey, this.placementId, null);
                    return;
                }
            }

            // All four conditions must hold (type other than "4", loadMode 1, not header bidding,
            // a stored placement). The load is then recorded and its callback removed, and events
            // 10 and 12 are dispatched with status 4.
            if (!this.type.equals("4") && this.loader.loadMode == 1
                    && !this.loader.isHeaderBidding()
                    && (PlacementStore.getInstance().getPlacement(
                    this.context, this.placementId) != null)) {
                LoadRecorder.getInstance().record(this.placementId, requestId);
                this.loader.removeCallback(this.callback);

                trackingInfo.setNeedCache(false);
                trackingInfo.setStatus(4);

                TrackingDispatcher.getInstance(appContext).dispatch(10, trackingInfo);
                TrackingDispatcher.getInstance(appContext).dispatch(12, trackingInfo);

                this.loader.loadingInProgress = false;
                return;
            }

            if (cacheEntry != null) {

                if (this.loader.useCacheTimer) {

                    // Example: lastLoadTime 10000 ms ago with a cacheTimeout of 30000 gives
                    // elapsed 10000, inside (0, 30000), so the load is refused with 2008. Elapsed
                    // ≤ 0, as when the clock moves backwards, never refuses.
                    long elapsed = System.currentTimeMillis() - this.loader.lastLoadTime;

                    long cacheTimeout = cacheEntry.getCacheTimeout();

                    if (elapsed > 0 && elapsed < cacheTimeout) {
                        AdError e = AdErrorFactory.create("2008", "", "");

                        String msg = e.getMessage();
                        trackingInfo.setStatus(7);

                        this.loader.handleLoadResult(true ^ this.loader.pendingRetry,
                                trackingInfo, new LoadErrorCallback(e, msg),
                                this.callback);

                        this.loader.pendingRetry = true;
                        return;
                    }
                }
            }

            // Reached only when no check above returned. Prior pending tasks and load state are
            // cleared, and pendingRetry is reset so the next timer refusal again passes true.
            AdLoader.cancelPendingTasks(this.loader);
            AdLoader.resetLoadState(this.loader);
            this.loader.pendingRetry = false;

            if (cacheEntry != null) {
                // A capped placement ends the load with error 2009 and status 8.
                boolean capped = AdCapChecker.getInstance().isCapped(appContext, this.placementId, cacheEntry);

                if (capped) {
                    AdError e = AdErrorFactory.create(
                            "2009",
                            "", "");

                    String msg = e.getMessage();
                    trackingInfo.setStatus(8);

                    this.loader.handleLoadResult(true, trackingInfo,
                            new LoadErrorCallback(e, msg),
                            this.callback);

                    return;
                }
            }

            // Too many requests ends the load with error 2005 and status 3.
            if (this.loader.isMaxRequestsReached()) {
                AdError e = AdErrorFactory.create("2005", "", "");

                String msg = e.getMessage();
                trackingInfo.setStatus(3);

                this.loader.handleLoadResult(true, trackingInfo,
                        new LoadErrorCallback(e, msg),
                        this.callback);
                return;
            }

            // The flag is set before earlier states are cancelled and the new request is issued.
            this.loader.loadingInProgress = true;

            // Marks every load state present in loadStates as cancelled before the new request
            // begins.
            for (LoadState loadState : loader.loadStates.values()) {
                loadState.cancelled = true;
            }

            // Sends the request with the cached entry, which may be null. ReportingLoadCallback
            // receives the tracking info, request id, country, placement config and token for
            // reporting the result.
            ResponseCache.getInstance(this.context).request(cacheEntry,
                    appId, appKey, this.placementId,
                    new ReportingLoadCallback(this,
                            trackingInfo, requestId, appContext, country, placementConfig, token));
        }
    }
}
