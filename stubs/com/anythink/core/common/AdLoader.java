/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the loader of a placement's ads, its limits, state and reports. The AnyThink servers cannot be reached from this host, so loads end in errors. */
package com.anythink.core.common;

import android.content.Context;

import com.biz.adlibs.AdCacheEntry;
import com.biz.adlibs.AdError;

import java.util.HashMap;
import java.util.Map;

public class AdLoader {

    public boolean loadingInProgress;
    public boolean isLoading;
    public boolean pendingRetry;
    public boolean useCacheTimer;
    public long lastLoadTime;
    public int loadMode;
    public int retryCount;
    public String strategySettings;
    public final Map<String, LoadState> loadStates = new HashMap<>();
    private int requests;

    public static void cancelPendingTasks(AdLoader loader) {
        loader.loadStates.clear();
    }

    public static void resetLoadState(AdLoader loader) {
        loader.isLoading = false;
    }

    public boolean isLimitReached() {
        return false;
    }

    public boolean isMaxRequestsReached() {
        return ++requests > 100;
    }

    public boolean isHeaderBidding() {
        return false;
    }

    public boolean tryLoadFromCache(String placementId, String requestId, LoadRequest request) {
        return false;
    }

    public void removeCallback(LoadRequest request) {
    }

    public void notifyLoadError(LoadRequest request, AdError error) {
        loadingInProgress = false;
    }

    public void notifyLoadFailed(Object listener, AdError error) {
        isLoading = false;
    }

    public void handleLoadResult(boolean notify, TrackingInfo trackingInfo, LoadErrorCallback result, LoadRequest request) {
        loadingInProgress = false;
    }

    public void reportError(LoadRequest request, AdError error) {
        loadingInProgress = false;
    }

    public void reportLoad(TrackingInfo trackingInfo, AdError error, LoadRequest request) {
        loadingInProgress = false;
    }

    public void retryCacheEntry(AdCacheEntry entry, String placementId, LoadRequest request) {
        retryCount++;
    }

    public void handleCacheEntry(Context context, LoadRequest request, String placementId, AdCacheEntry entry, TrackingInfo trackingInfo, Object listener) {
        isLoading = false;
    }

    public void handleTimeout() {
        loadingInProgress = false;
    }

    public void notifyLoadTimeout() {
        isLoading = false;
    }
}
