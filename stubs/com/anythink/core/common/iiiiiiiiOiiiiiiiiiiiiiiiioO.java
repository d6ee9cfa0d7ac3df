/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the store of revenue events. */
package com.anythink.core.common;

import android.content.Context;

import com.biz.adlibs.TrackingConfig;

public final class iiiiiiiiOiiiiiiiiiiiiiiiioO {

    private static iiiiiiiiOiiiiiiiiiiiiiiiioO instance;

    private iiiiiiiiOiiiiiiiiiiiiiiiioO() {
    }

    /** The store. */
    public static synchronized iiiiiiiiOiiiiiiiiiiiiiiiioO iiiiiiii0Oiiiiiiiiiiiiiiii0Oo(Context context) {
        if (instance == null) {
            instance = new iiiiiiiiOiiiiiiiiiiiiiiiioO();
        }
        return instance;
    }

    /** Records a revenue event. */
    public void iiiiiiii0Oiiiiiiiiiiiiiiii0o0(int revenueType, AdLoadManager.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii event, TrackingConfig config) {
    }
}
