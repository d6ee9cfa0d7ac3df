/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the base of an ad unit in a request. */
package com.biz.adlibs;

import org.json.JSONObject;

public abstract class AdUnitBase {

    protected final String adFormat;

    protected AdUnitBase(String adFormat) {
        this.adFormat = adFormat;
    }

    public abstract JSONObject toJson();
}
