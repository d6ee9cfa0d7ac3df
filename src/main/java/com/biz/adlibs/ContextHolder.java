/*
 * Wraps one Context, set at construction, for later retrieval.
 */
package com.biz.adlibs;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
