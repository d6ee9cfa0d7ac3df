/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the banner adapter of the AnyThink network. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.BaseAdAdapter;

public class BannerAdapter extends BaseAdAdapter {

    BannerAdListener listener;
    private boolean trackingEnabled;
    private ATBannerView bannerView;

    public BannerAdapter(Context context) {
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setBannerView(ATBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
