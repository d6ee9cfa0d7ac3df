/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.nativead.api), with the names the pieces call: the load listener of a native ad. */
package com.anythink.nativead.api;

import com.biz.adlibs.AdError;

public interface ATNativeNetworkListener {

    /** The native ad was loaded. */
    void onNativeAdLoaded();

    /** The native ad failed to load. */
    void onNativeAdLoadFail(AdError error);
}
