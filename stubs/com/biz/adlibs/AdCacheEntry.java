/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a placement's cached strategy. */
package com.biz.adlibs;

public class AdCacheEntry {

    private final String placementId;
    private String token = "";
    private String settings = "";
    private String strategyTag = "";
    private String extConfig = "{}";
    private int format;
    private long cacheTimeout;

    public AdCacheEntry(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getToken() {
        return token;
    }

    public long getCacheTimeout() {
        return cacheTimeout;
    }

    public String getSettings() {
        return settings;
    }

    public String getStrategyTag() {
        return strategyTag;
    }

    public int getFormat() {
        return format;
    }

    public String getExtConfig() {
        return extConfig;
    }

    public static class AdUnitInfo {

        public String unitId;
        public int nwFirmId;
        public String configJson;
    }
}
