/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the store of revenue events. */
package com.anythink.core.common;

import android.content.Context;

import com.biz.adlibs.TrackingConfig;

public final class RevenueEventStore {

    private static RevenueEventStore instance;

    private RevenueEventStore() {
    }

    /** The store. */
    public static synchronized RevenueEventStore getInstance(Context context) {
        if (instance == null) {
            instance = new RevenueEventStore();
        }
        return instance;
    }

    /** Records a revenue event. */
    public void record(int revenueType, AdLoadManager.RevenueEvent event, TrackingConfig config) {
    }
}
