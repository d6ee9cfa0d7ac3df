/* Stand-in for the AppLovin SDK (com.applovin.adview): an ad view. */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {

    public AppLovinAdView(Context context) {
        super(context);
    }
}
