/* Stand-in for the ironSource SDK's utilities, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import android.os.Environment;

final class SdkUtils {

    private SdkUtils() {
    }

    static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    static String encodeName(String name) {
        return String.valueOf(name.hashCode());
    }
}
