/*
 * When Vungle reports a banner placement loaded, this fetches the native ad with the stored ad
 * config and wraps its rendered view in a new RelativeLayout kept on the adapter. It then notifies
 * the load listener. Errors are passed on as the exception's text.
 */
package com.anythink.network.vungle;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.AdConfig;

final class VungleBannerLoadListener implements LoadAdCallback {
    final VungleATBannerAdapter vungleBannerAdapter;
    final AdConfig adConfig;
    final Context context;

    VungleBannerLoadListener(VungleATBannerAdapter adapter, AdConfig adConfig, Context context) {
        this.vungleBannerAdapter = adapter;
        this.adConfig = adConfig;
        this.context = context;
    }

    @Override
    public final void onAdLoad(String placementId) {
        // This uses the adapter's placement id and ad markup rather than the id passed to this
        // callback.
        VungleNativeAd nativeAd = Vungle.getNativeAd(vungleBannerAdapter.placementId, vungleBannerAdapter.adMarkup, adConfig);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(nativeAd.renderNativeView());
        vungleBannerAdapter.bannerLayout = relativeLayout;
        if (vungleBannerAdapter.loadListener != null) {
            vungleBannerAdapter.loadListener.onAdLoaded();
        }
    }

    @Override
    public final void onError(String s, VungleException exception) {
        if (vungleBannerAdapter.loadListener != null) {
            // The error code is left empty, and the whole exception string serves as the message.
            vungleBannerAdapter.loadListener.onAdLoadError("", exception.toString());
        }
    }
}
