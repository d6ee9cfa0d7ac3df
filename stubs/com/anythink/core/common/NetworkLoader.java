/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): a load running for a loader. */
package com.anythink.core.common;

public abstract class NetworkLoader {

    public final AdLoader owner;
    public final LoadRequest loadRequest;
    public final String placementId;
    public final String adType;

    protected NetworkLoader(AdLoader owner, LoadRequest loadRequest, String placementId, String adType) {
        this.owner = owner;
        this.loadRequest = loadRequest;
        this.placementId = placementId;
        this.adType = adType;
    }
}
