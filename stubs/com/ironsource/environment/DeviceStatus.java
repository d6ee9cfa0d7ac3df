/* Stand-in for the ironSource SDK (com.ironsource.environment), with the names the app's pieces call: the device's storage folders. */
package com.ironsource.environment;

import android.content.Context;

import java.io.File;

public final class DeviceStatus {

    private DeviceStatus() {
    }

    /** The app's external cache folder, or null. */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /** The path of the app's internal cache folder. */
    public static String getInternalCacheDirPath(Context context) {
        return context.getCacheDir().getPath();
    }
}
