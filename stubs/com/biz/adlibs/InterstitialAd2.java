/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: an interstitial network adapter's ad. */
package com.biz.adlibs;

import com.anythink.core.common.iiiiiiii0OiiiiiiiiiiiiiiiiOo;

public abstract class InterstitialAd2 extends iiiiiiii0OiiiiiiiiiiiiiiiiOo {

    public void clearImpressionListener() {
    }

    public void destory() {
    }
}
