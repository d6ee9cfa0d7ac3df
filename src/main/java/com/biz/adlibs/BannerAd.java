/*
 * Loads banner ads with one manager per placement id. obtain reuses the manager held in a shared
 * registry when it is a BannerAd; otherwise it creates one and stores it under that id. loadAd
 * packs the view, listener, context and tracking flag into a BannerAdRequest and passes it to the
 * base load flow. The base flow later hands the same request to createAdapter and then to
 * onLoadFailed or onLoaded, each of which casts it back.
 */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

public class BannerAd extends com.anythink.core.common.AdLoadManager {
    static {
        String tag = "Banner" + BannerAd.class.getSimpleName();
    }

    private BannerAd(Context context, String placementId) {
      super(context, placementId);
    }

    /**
     * fetch banner ad instance.
     * @return a {@link BannerAd} instance.
     */
    public static BannerAd obtain(Context context, String placementId) {
      com.anythink.core.common.AdLoadManager ad = com.anythink.core.common.AdLoadManagerRegistry.getInstance().get(placementId);
      // A manager of another type under the same placement id is replaced, so each id maps to at
      // most one manager.
      if (ad == null || !(ad instanceof BannerAd)) {
        ad = new BannerAd(context, placementId);
        com.anythink.core.common.AdLoadManagerRegistry.getInstance().put(placementId, ad);
      }
      // Runs for reused instances as well as new ones.
      ad.refreshContext(context);
      return (BannerAd) ad;
    }

  /**
   * load ad
   */
  public final void loadAd(Context context, ATBannerView bannerView, boolean trackingEnabled, BannerAdListener bannerAdListener) {
    BannerAdRequest request = new BannerAdRequest();
    request.bannerView = bannerView;
    request.listener = bannerAdListener;
    request.context = context;
    request.trackingEnabled = trackingEnabled;
    // The base call gets appContext, while the caller's context travels inside the request to the
    // adapter.
    super.startLoad(appContext, "2", this.placementId, request);
  }

  @Override
  public final com.anythink.core.common.BaseAdAdapter createAdapter(com.anythink.core.common.AdLoadRequest request) {
    // The cast assumes the request was built by loadAd.
    BannerAdRequest bannerAdRequest = (BannerAdRequest) request;
    BannerAdapter bannerAdapter = new BannerAdapter(bannerAdRequest.context);
    bannerAdapter.listener = bannerAdRequest.listener;
    bannerAdapter.setTrackingEnabled(bannerAdRequest.trackingEnabled);
    bannerAdapter.setBannerView(bannerAdRequest.bannerView);
    return bannerAdapter;
  }

  @Override
  public final void onLoadFailed(com.anythink.core.common.AdLoadRequest request, AdError error) {
    BannerAdRequest bad = (BannerAdRequest) request;
    if (bad.listener != null) {
      bad.listener.onBannerFailed(bad.trackingEnabled, error);
    }
  }

  @Override
  public final void onLoaded(com.anythink.core.common.AdLoadRequest request) {
    BannerAdRequest bad = (BannerAdRequest) request;
    if (bad.listener != null) {
      // A successful load is reported to the listener as the banner being shown.
      bad.listener.onBannerShown(bad.trackingEnabled);
    }
  }
}
