/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the record of shown ads. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.TrackingInfo;

public final class ShowRecorder {

    private ShowRecorder() {
    }

    public static void record(Context context, TrackingInfo trackingInfo) {
    }
}
