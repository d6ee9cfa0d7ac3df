package com.anythink.core.common;

/**
 * Mutable holder of four string values; nothing is validated, so null or empty strings are stored
 * as given.
 */
public final class PlacementInfo {

    private String format;
    private String adUnit;
    private String token;
    private String sessionId;

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public final String getSessionIdValue() {
        return this.sessionId;
    }

    public final String getAdUnit() {
        return adUnit;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getFormat() {
        return this.format;
    }
}
