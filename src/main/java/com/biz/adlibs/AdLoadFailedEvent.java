package com.biz.adlibs;

/**
 * Posted on the default EventBus when an ad for a placement could not be loaded.
 */
public class AdLoadFailedEvent {
    private final int placementId;
    private final int errorCode;
    private final String message;

    public AdLoadFailedEvent(int placementId, int errorCode, String message) {
        this.placementId = placementId;
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getPlacementId() {
        return placementId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
