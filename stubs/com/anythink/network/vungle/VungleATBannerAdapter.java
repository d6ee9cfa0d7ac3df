/* Stand-in for the AnyThink Vungle adapter (com.anythink.network.vungle): the banner adapter. */
package com.anythink.network.vungle;

import android.view.View;

import com.anythink.core.api.ATCustomLoadListener;

public class VungleATBannerAdapter {

    String placementId;
    String adMarkup;
    View bannerLayout;
    ATCustomLoadListener loadListener;
}
