package com.biz.adlibs;

/**
 * Posted on the default EventBus when an ad for a placement is ready.
 */
public class AdLoadedEvent {
    private final int placementId;
    private final AdResult adResult;
    private boolean consumed;

    public AdLoadedEvent(int placementId, AdResult adResult) {
        this.placementId = placementId;
        this.adResult = adResult;
    }

    public int getPlacementId() {
        return placementId;
    }

    public AdResult getAdResult() {
        return adResult;
    }

    /**
     * Marks the ad as taken by a subscriber.
     */
    public void consume() {
        consumed = true;
    }
}
