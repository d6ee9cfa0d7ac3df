/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a native ad load request. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.nativead.api.ATNativeNetworkListener;

public class NativeAdLoadConfig extends com.anythink.core.common.AdLoadRequest {

    Context context;
    ATNativeNetworkListener listener;
}
