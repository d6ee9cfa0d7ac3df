package com.anythink.core.common;

import org.json.JSONObject;

public final class CachedOfferInfo extends BaseCacheInfo {

    public int version;
    public OfferRecord placementInfo;
    public long sdkTime;

    /**
     * placementInfo must be set first; a null result from toJson is returned without sdk_time.
     */
    public final JSONObject toJsonObject() {
        JSONObject json = this.placementInfo.toJson(version);
        if (json != null) {
            try {
                json.put("sdk_time", sdkTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

}
