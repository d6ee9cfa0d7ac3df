/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads): a native ad with media. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIcon) {
        register(view);
    }
}
