/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the tracking state of a load or an ad. */
package com.anythink.core.common;

public class TrackingInfo {

    private boolean needCache = true;
    private int status;
    private String strategyTag = "";
    private boolean success = true;

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStrategyTag(String strategyTag) {
        this.strategyTag = strategyTag;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
