/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): a cached offer of a placement. */
package com.anythink.core.common;

import org.json.JSONObject;

public class OfferRecord {

    private final JSONObject json = new JSONObject();

    public JSONObject toJson(int version) {
        try {
            return new JSONObject(json.toString()).put("version", version);
        } catch (Exception e) {
            return null;
        }
    }
}
