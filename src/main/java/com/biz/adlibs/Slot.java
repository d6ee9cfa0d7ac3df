/*
 * Pairs an index with the AdResult that owns it; neither value has a setter, so both stay as
 * constructed.
 */
package com.biz.adlibs;

public class Slot {
    private final AdResult owner;

    private int index;

    public Slot(int index, AdResult owner) {
        this.index = index;
        this.owner = owner;
    }

    public AdResult getOwner() {
        return owner;
    }
    public int getIndex(){
        return index;
    }
}
