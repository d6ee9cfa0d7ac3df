package com.biz.adlibs;

import android.content.Context;

public abstract class ContextHolder2 {
    private final Context context;

    /**
     * The context is read once here; later changes in AdHelper2 are not seen.
     */
    public ContextHolder2() {
        this.context = AdHelper2.getContext();
    }

    public Context getContext() {
        return context;
    }
}
