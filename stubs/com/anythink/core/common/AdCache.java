/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the cache of loaded ads. Nothing is loaded on this host, so it holds none. */
package com.anythink.core.common;

import android.content.Context;

public final class AdCache {

    private static final AdCache instance = new AdCache();

    /** The cache. */
    public static AdCache getInstance() {
        return instance;
    }

    /** The cached ad of the placement, or null. */
    public AdLoadManager.CachedAd get(Context context, String placementId) {
        return null;
    }

    /** Removes a shown ad from the cache. */
    public void remove(Context context, Object adapter, Object ad) {
    }
}
