/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the information of a shown banner. */
package com.biz.adlibs;

import com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0;

public class BannerAdInfo {

    private iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiiiOiiiiiiiiiiiiiiiiOoo trackingInfo;

    public iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiiiOiiiiiiiiiiiiiiiiOoo getTrackingInfo() {
        return trackingInfo;
    }
}
