/*
 * Uses the package manager from AdContext's context to check whether either of two Facebook app
 * packages is installed.
 */
package com.biz.adlibs;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class FacebookAppChecker {
    public static boolean isFacebookInstalled(){
        return isPackageInstalled("com.facebook.katana")
                || isPackageInstalled("com.facebook.lite");
    }

    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = AdContext.getContext().getPackageManager();
        ApplicationInfo info = null;
        try {
            // Flags of 0 request no extra data; an unknown package throws, which leaves info null
            // and makes the method return false.
            info = pm.getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info != null;

    }

}
