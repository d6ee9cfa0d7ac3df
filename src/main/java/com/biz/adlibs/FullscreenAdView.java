/*
 * Lays out a non-video fullscreen ad: the ad view goes into the root layout, an optional countdown
 * is pinned to a top corner, and the root becomes the activity's content.
 */
package com.biz.adlibs;

import android.view.Gravity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.l;
import com.applovin.impl.sdk.ad.g;
import com.applovin.impl.sdk.SdkCore;

public class FullscreenAdView extends BaseFullscreenAdView {
    public FullscreenAdView(g ad, AppLovinFullscreenActivity activity, SdkCore sdk) {
        super(ad, activity, sdk);
    }

    public void layoutAd(final l countTv, AppLovinAdView adView) {
        rootLayout.addView(adView);

        if (countTv != null) {
            // The countdown sits at the top, on the left when the close control is configured for
            // the left side and on the right otherwise.
            int countTvGravity = (adDisplay.isCloseOnLeft() ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
            placeView(adDisplay.getCountdownSize(), countTvGravity, countTv);
        }

        activity.setContentView(rootLayout);
    }
}
