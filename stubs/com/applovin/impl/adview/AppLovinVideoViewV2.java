/* Stand-in for the AppLovin SDK (com.applovin.impl.adview): the video view of a video ad. */
package com.applovin.impl.adview;

import android.content.Context;
import android.view.View;

public class AppLovinVideoViewV2 extends View {

    public AppLovinVideoViewV2(Context context) {
        super(context);
    }
}
