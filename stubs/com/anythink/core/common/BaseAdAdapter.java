/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the base of a network adapter, which holds the tracking info of its ad. */
package com.anythink.core.common;

public abstract class BaseAdAdapter {

    private AdLoadManager.AdTrackingInfo trackingInfo;

    public AdLoadManager.AdTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(AdLoadManager.AdTrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }
}
