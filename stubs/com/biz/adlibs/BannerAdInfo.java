/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the information of a shown banner. */
package com.biz.adlibs;

import com.anythink.core.common.AdLoadManager;

public class BannerAdInfo {

    private AdLoadManager.AdTrackingInfo trackingInfo;

    public AdLoadManager.AdTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }
}
