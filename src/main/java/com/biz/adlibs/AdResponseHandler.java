package com.biz.adlibs;

import android.content.Context;

import org.json.JSONObject;

/**
 * handleResponse receives the parsed response JSON together with its PlacementSettings.
 */
public interface AdResponseHandler {
    void load(Context context);

    void handleResponse(JSONObject lstJson, PlacementSettings placementSettings);
}
