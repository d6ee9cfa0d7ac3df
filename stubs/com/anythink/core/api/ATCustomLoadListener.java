/* Stand-in for the AnyThink (TopOn) SDK (com.anythink.core.api): the load listener of a network adapter. */
package com.anythink.core.api;

public interface ATCustomLoadListener {

    void onAdLoaded();

    void onAdLoadError(String code, String message);
}
