/*
 * Lazily created, process-wide key-value store backed by one JSONObject. Every method is
 * synchronized, so puts and reads from different threads do not interleave.
 */
package com.biz.adlibs;

import java.util.Map;

import org.json.JSONObject;

public class SettingsCache {

    private static SettingsCache instance;

    private JSONObject data;

    private SettingsCache() {
        data = new JSONObject();
    }

    public static synchronized SettingsCache getInstance() {
        if (instance == null) {
            instance = new SettingsCache();
        }
        return instance;
    }

    public synchronized void putAll(Map<String,Object> values) {
        if (values == null) {
            return;
        }

        for (String key : values.keySet()) {
            put(key, values.get(key));
        }
    }

    public synchronized void put(String key, Object value) {
        // Any exception from JSONObject.put, such as one for a null key or a non-finite number, is
        // discarded, and that key keeps its old value.
        try {
            data.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live backing object rather than a copy, so callers can change it outside the
     * lock.
     */
    public synchronized JSONObject getJson() {
        return data;
    }

    public synchronized String getString(String key) {
        return data.optString(key);
    }

}
