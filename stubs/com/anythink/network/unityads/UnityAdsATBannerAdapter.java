/* Stand-in for the AnyThink Unity Ads adapter (com.anythink.network.unityads): the banner adapter. */
package com.anythink.network.unityads;

import android.view.ViewGroup;

import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.unity3d.services.banners.BannerView;

public class UnityAdsATBannerAdapter {

    ViewGroup bannerContainer;
    BannerView bannerView;
    CustomBannerEventListener adListener;
    ATCustomLoadListener loadListener;
}
