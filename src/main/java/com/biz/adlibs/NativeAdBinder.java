/*
 * Binds a Facebook native ad to a view. A ViewGroup container is cleared and gets a fresh
 * native_ad_binder layout, while any other view serves as the ad view itself. Text is filled by
 * id, then the ad registers that view and its icon for interaction, and a NativeAd also gets a new
 * MediaView.
 */
package com.biz.adlibs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import slim.female.fitness.workout.R;

/**
 * Shows a Facebook native or native banner ad: its icon, headline, body and call to action,
 * laid into the container, which then reports the ad's clicks and impression.
 */
public class NativeAdBinder {

    public void bind(NativeAdBase ad, View container) {
        if (ad == null || container == null) {
            return;
        }
        View adView = container;
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            // Clearing first keeps repeated binds from stacking ad views in one container.
            group.removeAllViews();
            // Passing false with the group as parent keeps the layout params, and addView then
            // attaches the view once.
            adView = LayoutInflater.from(container.getContext()).inflate(R.layout.native_ad_binder, group, false);
            group.addView(adView);
        }
        setText(adView, R.id.native_ad_title, ad.getAdHeadline());
        setText(adView, R.id.native_ad_body, ad.getAdBodyText());
        setText(adView, R.id.native_ad_call_to_action, ad.getAdCallToAction());
        ImageView icon = adView.findViewById(R.id.native_ad_icon);
        // Other NativeAdBase subclasses are not registered.
        if (ad instanceof NativeBannerAd) {
            ((NativeBannerAd) ad).registerViewForInteraction(adView, icon);
        } else if (ad instanceof NativeAd) {
            ((NativeAd) ad).registerViewForInteraction(adView, new MediaView(adView.getContext()), icon);
        }
    }

    private static void setText(View adView, int id, String text) {
        View view = adView.findViewById(id);
        // Ids that are missing from the layout, or that are not TextViews, are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
