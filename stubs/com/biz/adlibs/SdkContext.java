/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the SDK's context and main thread. */
package com.biz.adlibs;

import android.content.Context;

public final class SdkContext {

    private static final SdkContext instance = new SdkContext();

    public static SdkContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return AdSdk.getInstance().getContext();
    }

    public void post(Runnable task) {
        AdSdk.getInstance().runOnMainThread(task);
    }
}
