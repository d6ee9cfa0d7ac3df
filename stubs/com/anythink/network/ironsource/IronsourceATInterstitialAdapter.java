/* Stand-in for the AnyThink ironSource adapter (com.anythink.network.ironsource): the interstitial adapter. */
package com.anythink.network.ironsource;

import com.anythink.core.api.ATCustomLoadListener;

public class IronsourceATInterstitialAdapter {

    String placementId;
    ATCustomLoadListener interstitialListener;
}
