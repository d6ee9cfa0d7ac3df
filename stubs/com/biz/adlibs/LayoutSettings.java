/* Stand-in for the AppLovin SDK's layout setting keys of full-screen ads, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import android.view.Gravity;

import com.applovin.impl.sdk.SdkCore;

final class LayoutSettings {

    static final SdkCore.Setting IMAGE_SIZE_DP = new SdkCore.Setting("image_size_dp", 32);
    static final SdkCore.Setting IMAGE_GRAVITY = new SdkCore.Setting("image_gravity", Gravity.TOP | Gravity.LEFT);
    static final SdkCore.Setting IMAGE_MARGIN_DP = new SdkCore.Setting("image_margin_dp", 8);
    static final SdkCore.Setting PROGRESS_BAR_BOTTOM_MARGIN = new SdkCore.Setting("progress_bar_bottom_margin", 0);

    private LayoutSettings() {
    }
}
