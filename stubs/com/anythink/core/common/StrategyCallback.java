/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the callback of a strategy request. */
package com.anythink.core.common;

import android.content.Context;

public abstract class StrategyCallback {

    public final StrategyRequest this$1;
    public final String val$placementId;
    public final TrackingInfo val$trackingInfo;
    public final Context val$context;

    protected StrategyCallback(StrategyRequest request, String placementId, TrackingInfo trackingInfo, Context context) {
        this.this$1 = request;
        this.val$placementId = placementId;
        this.val$trackingInfo = trackingInfo;
        this.val$context = context;
    }
}
