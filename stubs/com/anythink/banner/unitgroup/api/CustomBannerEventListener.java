/* Stand-in for the AnyThink (TopOn) SDK (com.anythink.banner.unitgroup.api): the event listener of a banner adapter. */
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {

    void onAdClicked();
}
