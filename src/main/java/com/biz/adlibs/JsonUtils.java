/*
 * Tests whether a Gson element is a JSON object holding the key with a value that is not JSON
 * null; null input, JsonNull, arrays and primitives all return false.
 */
package com.biz.adlibs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtils {
    /**
     * 判断key在json中，且key所对应的value不为null
     *
     * @param e   json，可以为null
     * @param key member key
     * @return 满足条件则返回true
     */
    public static boolean hasNonNullMember(JsonElement e, String key) {
        boolean has = false;
        if (e != null && !e.isJsonNull() && e.isJsonObject()) {
            JsonObject obj = e.getAsJsonObject();
            if (obj.has(key)) {
                JsonElement value = obj.get(key);
                // For input like {"k": null} the key is present but its value is JsonNull, so this
                // check makes the result false.
                if (value != null && !value.isJsonNull()){
                    has = true;
                }
            }
        }
        return has;
    }
}
