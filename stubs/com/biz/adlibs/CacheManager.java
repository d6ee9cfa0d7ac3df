/* Stand-in for the ironSource SDK's shared preferences (its stored SDK version, back-button state and update times), which the app's pieces carry in com.biz.adlibs; kept in memory here. */
package com.biz.adlibs;

import android.content.Context;

import com.ironsource.sdk.data.SSAEnums;

import java.util.HashMap;
import java.util.Map;

final class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private final Map<String, String> updateTimes = new HashMap<>();
    private String version = "";

    private CacheManager() {
    }

    static CacheManager getInstance() {
        return instance;
    }

    static CacheManager getInstance(Context context) {
        return instance;
    }

    SSAEnums.BackButtonState getBackButtonState() {
        return SSAEnums.BackButtonState.None;
    }

    String getVersion() {
        return version;
    }

    void setVersion(String version) {
        this.version = version;
    }

    String getLastUpdateTime(String name) {
        return updateTimes.get(name);
    }
}
