/* Stand-in for the IAB Open Measurement SDK's JSON helper, which the app's pieces carry in com.biz.adlibs: whether two JSON objects hold the same content. */
package com.biz.adlibs;

import org.json.JSONObject;

final class NullChecker {

    private NullChecker() {
    }

    static boolean isSame(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.toString().equals(second.toString());
    }
}
