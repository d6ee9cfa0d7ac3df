/* Stand-in for the Vungle SDK 6 (com.vungle.warren), with the names the app's pieces call: a native (banner) ad, shown as a plain view. */
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleNativeAd {

    private final View view;

    VungleNativeAd(Context context) {
        this.view = new View(context);
    }

    /** The view that shows the ad. */
    public View renderNativeView() {
        return view;
    }
}
