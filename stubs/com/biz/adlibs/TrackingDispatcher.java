/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: it sends tracking events to the AnyThink servers; they cannot be reached from this host. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.TrackingInfo;

public final class TrackingDispatcher {

    private static final TrackingDispatcher instance = new TrackingDispatcher();

    public static TrackingDispatcher getInstance(Context context) {
        return instance;
    }

    public void track(int event, TrackingInfo trackingInfo) {
    }

    public void dispatch(int event, TrackingInfo trackingInfo) {
    }
}
