package com.biz.adlibs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.robust.adsource.adsource.AdType;

import slim.female.fitness.workout.R;

/**
 * Shows the ad that an AdLoadedEvent carries, a Facebook native ad or an AdMob view, with a close
 * button.
 */
public class AdLoadedDialog extends DialogBase {

    public AdLoadedDialog(Context context, AdLoadedEvent event) {
        super(context);
        setContentView(R.layout.dialog_ad_loaded);
        findViewById(R.id.ad_loaded_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewGroup container = (ViewGroup) findViewById(R.id.ad_loaded_container);
        AdResult result = event.getAdResult();
        AdType adType = result.getAdType();
        if (adType == AdType.FB_NATIVE) {
            new NativeAdBinder().bind(result.getNativeAd(), container);
        } else if (adType == AdType.FB_NATIVE_BANNER) {
            new NativeAdBinder().bind(result.getNativeBannerAd(), container);
        } else if (adType.name().startsWith("ADMOB_") && adType != AdType.ADMOB_INTERSTITIAL) {
            AdView adView = result.getAdView();
            // An AdView can have only one parent, so it leaves any earlier one first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }
}
