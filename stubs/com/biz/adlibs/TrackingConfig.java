/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the app-level tracking settings. */
package com.biz.adlibs;

import java.util.Map;

public class TrackingConfig {

    private int trackMode;
    private String trackSetting = "";
    private Map<String, String> excludeMap;

    public int getTrackMode() {
        return trackMode;
    }

    public String getTrackSetting() {
        return trackSetting;
    }

    public Map<String, String> getExcludeMap() {
        return excludeMap;
    }
}
