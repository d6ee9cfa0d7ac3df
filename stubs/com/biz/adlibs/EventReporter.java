/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: it reports ad events to the AnyThink servers; they cannot be reached from this host. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.TrackingInfo;

public final class EventReporter {

    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance(Context context) {
        return instance;
    }

    public void reportEvent(int event, TrackingInfo trackingInfo, long time) {
    }
}
