/* Stand-in for the ironSource SDK (com.ironsource.environment), with the names the app's pieces call: the device's storage folders. */
package com.ironsource.environment;

import android.content.Context;

import java.io.File;

public final class iiiiiiii0Oiiiiiiiiiiiiiiii0Oo {

    private iiiiiiii0Oiiiiiiiiiiiiiiii0Oo() {
    }

    /** The app's external cache folder, or null. */
    public static File iiiiiiii0OiiiiiiiiiiiiiiiioOo(Context context) {
        return context.getExternalCacheDir();
    }

    /** The path of the app's internal cache folder. */
    public static String iiiiiiiiOiiiiiiiiiiiiiiiiooO(Context context) {
        return context.getCacheDir().getPath();
    }
}
