package com.biz.adlibs;

/**
 * Posted on the default EventBus when the user clicks an ad of a placement.
 */
public class AdClickEvent {
    private final int index;
    private final AdResult owner;

    public AdClickEvent(int index, AdResult owner) {
        this.index = index;
        this.owner = owner;
    }

    public int getIndex() {
        return index;
    }

    public AdResult getOwner() {
        return owner;
    }
}
