/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a loaded native ad handed to the app. */
package com.biz.adlibs;

import com.anythink.core.common.AdLoadManager;

public class NativeAdItem {

    private AdLoadManager.AdTrackingInfo trackingInfo;

    public void setTrackingInfo(AdLoadManager.AdTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }
}
