/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: an interstitial load request. */
package com.biz.adlibs;

import android.content.Context;

public class LoadRequest extends com.anythink.core.common.AdLoadRequest {

    Context context;
    AdStateListener listener;
    boolean autoShow;
}
