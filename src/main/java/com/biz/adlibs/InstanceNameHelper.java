/*
 * Builds an instance name from a JSON config's name field.
 */
package com.biz.adlibs;

import org.json.JSONObject;

public class InstanceNameHelper {
    static String instancePrefix = "ManRewInst_";

    public static String getInstanceName(JSONObject ids){
        // Rewarded configs get the prefix, so name "Main" becomes "ManRewInst_Main"; a missing
        // name yields an empty string.
        if( ids.optBoolean("rewarded")){
            return instancePrefix + ids.optString("name");
        }
        return ids.optString("name");
    }
}
