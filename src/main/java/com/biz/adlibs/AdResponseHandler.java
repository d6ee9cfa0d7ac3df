package com.biz.adlibs;

import android.content.Context;

import org.json.JSONObject;

/**
 * handleResponse receives the parsed response JSON together with its AdConfig3.
 */
public interface AdResponseHandler {
    void load(Context context);

    void handleResponse(JSONObject lstJson, AdConfig3 adConfig3);
}
