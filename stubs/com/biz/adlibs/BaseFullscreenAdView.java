/* Stand-in for the AppLovin SDK's full-screen ad layout base, which the app's pieces carry in com.biz.adlibs: the root layout of the ad's activity and the placing of its views. */
package com.biz.adlibs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.ad.g;
import com.applovin.impl.sdk.SdkCore;

public class BaseFullscreenAdView {

    protected final g adDisplay;
    protected final AppLovinFullscreenActivity activity;
    protected final SdkCore sdk;
    protected final FrameLayout rootLayout;
    protected final FrameLayout.LayoutParams matchParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public BaseFullscreenAdView(g ad, AppLovinFullscreenActivity activity, SdkCore sdk) {
        this.adDisplay = ad;
        this.activity = activity;
        this.sdk = sdk;
        this.rootLayout = new FrameLayout(activity);
    }

    protected void placeView(int size, int gravity, View view) {
        rootLayout.addView(view, new FrameLayout.LayoutParams(size, size, gravity));
    }
}
