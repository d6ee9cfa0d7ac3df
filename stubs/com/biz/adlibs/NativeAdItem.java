/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a loaded native ad handed to the app. */
package com.biz.adlibs;

import com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0;

public class NativeAdItem {

    private iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiiiOiiiiiiiiiiiiiiiiOoo trackingInfo;

    public void setTrackingInfo(iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiiiOiiiiiiiiiiiiiiiiOoo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }
}
