/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the base of a header-bidding request. */
package com.biz.adlibs;

public abstract class AdRequest2 {

    protected final Params params;

    protected AdRequest2(Params params) {
        this.params = params;
    }

    public static class Params {
    }
}
