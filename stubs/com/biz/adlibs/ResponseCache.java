/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the cache of placement strategies, which it asks the AnyThink servers for. They cannot be reached from this host, so a request fails. */
package com.biz.adlibs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ResponseCache {

    private static ResponseCache instance;

    private final Map<String, AdCacheEntry> entries = new HashMap<>();
    private final Map<String, PlacementStatus> statuses = new HashMap<>();

    private ResponseCache() {
    }

    public static synchronized ResponseCache getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseCache();
        }
        return instance;
    }

    public synchronized AdCacheEntry getEntry(String placementId) {
        return entries.get(placementId);
    }

    public synchronized PlacementStatus getStatus(String placementId) {
        return statuses.get(placementId);
    }

    public void request(AdCacheEntry entry, String appId, String appKey, String placementId, ReportingLoadCallbackListener listener) {
        if (listener != null) {
            listener.onLoadFailed(AdErrorFactory.create("3001", "", "the strategy server cannot be reached"));
        }
    }

    public interface ReportingLoadCallbackListener {

        void onLoadFailed(AdError error);

        void onCacheRetry(AdCacheEntry entry);

        void onLoaded(AdCacheEntry entry);
    }
}
