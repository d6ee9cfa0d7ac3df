/*
 * Wraps an error message and ad view id into a JSONObject.
 */
package com.biz.adlibs;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorJsonFactory {

    public static JSONObject buildErrorJson(String errorMessage, String adViewId) {
        JSONObject json = new JSONObject();
        try {
            json.put("errMsg", errorMessage);
            json.put("adViewId", adViewId);

        } catch (JSONException e) {
            // A failed put only prints the trace; the partial object is still returned.
            e.printStackTrace();
        }
        return json;
    }
}
