/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a banner load request. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

public class BannerAdRequest extends com.anythink.core.common.AdLoadRequest {

    ATBannerView bannerView;
    BannerAdListener listener;
    Context context;
    boolean trackingEnabled;
}
