/* Stand-in for the AppLovin SDK's layout setting keys of full-screen ads, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import android.view.Gravity;

import com.applovin.impl.sdk.iiiiiiiiOiiiiiiiiiiiiiiiio0;

final class LayoutSettings {

    static final iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting IMAGE_SIZE_DP = new iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting("image_size_dp", 32);
    static final iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting IMAGE_GRAVITY = new iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting("image_gravity", Gravity.TOP | Gravity.LEFT);
    static final iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting IMAGE_MARGIN_DP = new iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting("image_margin_dp", 8);
    static final iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting PROGRESS_BAR_BOTTOM_MARGIN = new iiiiiiiiOiiiiiiiiiiiiiiiio0.Setting("progress_bar_bottom_margin", 0);

    private LayoutSettings() {
    }
}
