/*
 * Callback contract for ironSource banner lifecycle events, each carrying the BannerSmash
 * involved: load success or failure, attachment of the banner view with its layout params, later
 * failures, and display.
 */
package com.biz.adlibs;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.BannerSmash;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {

    void onBannerAdLoaded(BannerSmash smash);

    void onBannerAdLoadFailed(IronSourceError errorCode, BannerSmash smash, boolean isReported);


    void onBannerAdAttached(BannerSmash smash, View bannerLayout, FrameLayout.LayoutParams layoutParams, boolean isAdaptive);

    void onBannerAdFailed(IronSourceError errorCode, BannerSmash smashObject, boolean fatalError);


    void onBannerAdShown(BannerSmash smashObject, View bannerLayout, FrameLayout.LayoutParams layoutParams);


}
