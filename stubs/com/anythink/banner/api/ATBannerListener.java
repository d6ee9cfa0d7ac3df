/* Stand-in for the AnyThink (TopOn) SDK (com.anythink.banner.api), with the names the app calls:
 * the listener of a banner (loaded, shown, clicked, closed, failed, auto-refreshed, auto-refresh
 * failed). */
package com.anythink.banner.api;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdInfo;

public interface ATBannerListener {

    /** The banner was loaded. */
    void onBannerLoaded();

    /** The banner failed to load. */
    void onBannerFailed(AdError adError);

    /** The banner was shown. */
    void onBannerShow(AdInfo adInfo);

    /** The banner was clicked. */
    void onBannerClicked(AdInfo adInfo);

    /** The banner was closed. */
    void onBannerClose(AdInfo adInfo);

    /** The banner refreshed itself. */
    void onBannerAutoRefreshed(AdInfo adInfo);

    /** The banner failed to refresh itself. */
    void onBannerAutoRefreshFail(AdError adError);
}
