/*
 * Builds the layout of a fullscreen video ad and later switches it to an end card. layoutVideoAd
 * stacks the video, a hidden ad view and optional overlays in the shared root layout, then sets
 * that root as the activity's content. showEndCard must come after it, because it reveals a view
 * already in that root and raises it above the others.
 */
package com.biz.adlibs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.AppLovinVideoViewV2;
import com.applovin.impl.adview.l;
import com.applovin.impl.sdk.ad.g;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.ViewUtils;
import com.applovin.sdk.AppLovinSdkUtils;

public class FullscreenVideoAdView extends BaseFullscreenAdView {
    public FullscreenVideoAdView(g ad, AppLovinFullscreenActivity activity, SdkCore sdk) {
        super(ad, activity, sdk);
    }

    public void layoutVideoAd(
            final ImageView imageTv,
            final l countTv,
            final com.applovin.impl.adview.a skipBtn,
            final ProgressBar progressBar,
            AppLovinVideoViewV2 videoView,
            AppLovinAdView adView) {
        // In the root FrameLayout, views added later draw above earlier ones, so the video goes in
        // first as the bottom layer.
        videoView.setLayoutParams(matchParams);
        rootLayout.addView(videoView);
        adView.setLayoutParams(matchParams);
        rootLayout.addView(adView);
        // The ad view stays hidden so the video shows through.
        adView.setVisibility(View.INVISIBLE);

        if (countTv != null) {
            // During the video, the countdown side follows the video-specific close flag;
            // showEndCard uses the general one.
            int countTvGravity = (adDisplay.isVideoCloseOnLeft() ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
            placeView(adDisplay.getCountdownSize(), countTvGravity, countTv);
        }

        if (imageTv != null) {
            View image = imageTv;
            // The image is a square whose side is a dp setting converted to pixels; one converted
            // margin is applied to all four sides.
            int s = AppLovinSdkUtils.dpToPx(
                    activity, sdk.getSetting(LayoutSettings.IMAGE_SIZE_DP));
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(s, s,
                    sdk.getSetting(LayoutSettings.IMAGE_GRAVITY));
            int p = AppLovinSdkUtils.dpToPx(
                    activity, sdk.getSetting(LayoutSettings.IMAGE_MARGIN_DP));
            imgParams.setMargins(p, p, p, p);
            rootLayout.addView(image, imgParams);
        }

        if (skipBtn != null) {
            // The skip button fills the whole root, on top of the video, ad view and image.
            rootLayout.addView(skipBtn, matchParams);
        }

        // 显示进度条
        if (progressBar != null) {
            // This bar is full width and 20 pixels tall at the bottom, lifted by the bottom-margin
            // setting, which is applied without dp conversion.
            FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 20, Gravity.BOTTOM);
            progressLayoutParams.setMargins(
                    0, 0, 0, sdk.getSetting(LayoutSettings.PROGRESS_BAR_BOTTOM_MARGIN));
            rootLayout.addView(progressBar, progressLayoutParams);
        }

        activity.setContentView(rootLayout);
    }

    public void showEndCard(final l countTv, View view) {
        view.setVisibility(View.VISIBLE);
        ViewUtils.bringToFront(rootLayout, view);

        if (countTv != null) {
            // On the end card, the countdown side follows the general close flag rather than the
            // video one.
            int countTvGravity = (adDisplay.isCloseOnLeft() ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
            placeView(adDisplay.getCountdownSize(), countTvGravity, countTv);
        }
    }
}
