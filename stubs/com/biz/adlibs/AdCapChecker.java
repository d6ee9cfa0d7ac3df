/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the capping of placements. */
package com.biz.adlibs;

import android.content.Context;

public final class AdCapChecker {

    private static final AdCapChecker instance = new AdCapChecker();

    public static AdCapChecker getInstance() {
        return instance;
    }

    public boolean isCapped(Context context, String placementId, AdCacheEntry entry) {
        return false;
    }
}
