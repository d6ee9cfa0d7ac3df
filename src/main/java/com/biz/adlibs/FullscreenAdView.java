package com.biz.adlibs;

import android.view.Gravity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.l;
import com.applovin.impl.sdk.ad.g;
import com.applovin.impl.sdk.iiiiiiiiOiiiiiiiiiiiiiiiio0;

public class FullscreenAdView extends BaseFullscreenAdView {
    public FullscreenAdView(g ad, AppLovinFullscreenActivity activity, iiiiiiiiOiiiiiiiiiiiiiiiio0 sdk) {
        super(ad, activity, sdk);
    }

    /**
     * The ad view is added first so the countdown stacks above it. The content view is set last,
     * after all children are in place.
     */
    public void layoutAd(final l countTv, AppLovinAdView adView) {
        rootLayout.addView(adView);

        if (countTv != null) {
            int countTvGravity = (adDisplay.iiiiiiiiOiiiiiiiiiiiiiiiiooo() ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
            placeView(adDisplay.iiiiiiii0OiiiiiiiiiiiiiiiioOo(), countTvGravity, countTv);
        }

        activity.setContentView(rootLayout);
    }
}
