/* Stand-in for the Facebook Audience Network SDK up to 5.x (com.facebook.ads): a native banner ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, ImageView adIcon) {
        register(view);
    }
}
