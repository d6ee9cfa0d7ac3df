/* Stand-in for the AnyThink ironSource adapter (com.anythink.network.ironsource): the rewarded video adapter. */
package com.anythink.network.ironsource;

import com.anythink.core.api.ATCustomLoadListener;

public class IronsourceATRewardedVideoAdapter {

    String placementId;
    ATCustomLoadListener mLoadListener;
}
