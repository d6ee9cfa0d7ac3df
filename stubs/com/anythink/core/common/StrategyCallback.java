/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the callback of a strategy request. */
package com.anythink.core.common;

import android.content.Context;

public abstract class StrategyCallback {

    public final StrategyRequest request;
    public final String placementId;
    public final TrackingInfo trackingInfo;
    public final Context context;

    protected StrategyCallback(StrategyRequest request, String placementId, TrackingInfo trackingInfo, Context context) {
        this.request = request;
        this.placementId = placementId;
        this.trackingInfo = trackingInfo;
        this.context = context;
    }
}
