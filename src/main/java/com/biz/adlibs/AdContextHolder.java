package com.biz.adlibs;

import android.content.Context;

public abstract class AdContextHolder {
    private final Context context;

    /**
     * The context is read once here; later changes in AdContext are not seen.
     */
    public AdContextHolder() {
        this.context = AdContext.getContext();
    }

    public Context getContext() {
        return context;
    }
}
