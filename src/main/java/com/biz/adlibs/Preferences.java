/*
 * Each instance opens the named private SharedPreferences through the application context.
 * getPreferences builds a new wrapper on each call, and wrappers for the same name read and write
 * the same data.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrovia.yuandu.YdAppApplication;

/**
 * A store of values in the app's preferences file of the given name.
 */
public class Preferences {
    private final SharedPreferences prefs;

    public Preferences(String file) {
        prefs = YdAppApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static Preferences getPreferences(String file) {
        return new Preferences(file);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but SharedPreferences caches in memory, so a
        // following get on the same file already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void clear() {
        // Removes every key in this file only.
        prefs.edit().clear().apply();
    }
}
