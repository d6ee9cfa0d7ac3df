/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the app-level settings the AnyThink servers send; none arrive on this host. */
package com.biz.adlibs;

import android.content.Context;

public final class AdConfigManager {

    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance(Context context) {
        return instance;
    }

    public TrackingConfig getCacheConfig(String appId) {
        return null;
    }
}
