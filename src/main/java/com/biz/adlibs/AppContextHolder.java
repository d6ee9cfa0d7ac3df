/*
 * Process-wide singleton, created eagerly, that holds one application Context; getAppContext
 * returns null until setAppContext runs with a non-null value.
 */
package com.biz.adlibs;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    private Context appContext;

    public void setAppContext(Context context) {
        // Keeps only the application context, never the caller's own; passing null clears it.
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public Context getAppContext() {
        return appContext;
    }
}
