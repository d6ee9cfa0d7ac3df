package com.anythink.network.vungle;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.iiiiiiiiOiiiiiiii0OO;
import com.vungle.warren.iiiiiiiiOiiiiiiiiiiiiiiiio0O;
import com.vungle.warren.iiiiiiiiOiiiiiiiiiiiiiiiioO;

final class VungleBannerLoadListener implements iiiiiiiiOiiiiiiiiiiiiiiiio0O {
    final VungleATBannerAdapter vungleBannerAdapter;
    final iiiiiiiiOiiiiiiiiiiiiiiiioO adConfig;
    final Context context;

    VungleBannerLoadListener(VungleATBannerAdapter adapter, iiiiiiiiOiiiiiiiiiiiiiiiioO adConfig, Context context) {
        this.vungleBannerAdapter = adapter;
        this.adConfig = adConfig;
        this.context = context;
    }

    @Override
    public final void onAdLoad(String placementId) {
        // Uses the adapter's placement and markup, not the placementId passed to this callback.
        iiiiiiiiOiiiiiiii0OO nativeAd = Vungle.getNativeAd(vungleBannerAdapter.placementId, vungleBannerAdapter.adMarkup, adConfig);
        // The ad view is wrapped in a new layout that becomes the adapter's banner.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(nativeAd.iiiiiiii0Oiiiiiiiiiiiiiiii0oo());
        // Set before onAdLoaded so the listener finds the layout ready.
        vungleBannerAdapter.bannerLayout = relativeLayout;
        if (vungleBannerAdapter.loadListener != null) {
            vungleBannerAdapter.loadListener.onAdLoaded();
        }
    }

    @Override
    public final void onError(String s, VungleException exception) {
        if (vungleBannerAdapter.loadListener != null) {
            // Empty error code; toString carries the exception's class name and message.
            vungleBannerAdapter.loadListener.onAdLoadError("", exception.toString());
        }
    }
}
