/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a placement's cached status. */
package com.biz.adlibs;

public class PlacementStatus {

    private int statusFlag;
    private int statusValue;

    public int getStatusFlag() {
        return statusFlag;
    }

    public int getStatusValue() {
        return statusValue;
    }
}
