/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the SDK's configuration and threads. */
package com.biz.adlibs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdSdk {

    private static final AdSdk instance = new AdSdk();

    Context context;
    private String appId = "";
    private String appKey = "";
    private boolean debug;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdSdk getConfig() {
        return instance;
    }

    public static AdSdk getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId, String appKey) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.appId = appId == null ? "" : appId;
        this.appKey = appKey == null ? "" : appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCountry() {
        return "";
    }

    public String getPlacementConfig(String placementId) {
        return "";
    }

    public boolean isDebug() {
        return debug;
    }

    public void dispatchError(Runnable task) {
        mainHandler.post(task);
    }

    public void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }
}
