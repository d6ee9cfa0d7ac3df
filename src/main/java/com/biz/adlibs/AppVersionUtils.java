/*
 * Reads the installed app's version code and name, a fixed channel string, and display and locale
 * values. Each method reads from the given Context or the default Locale on every call. Only the
 * channel is cached, in a static field. The version lookups swallow any failure and return a
 * default.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppVersionUtils {

    /**
     * Holds the channel value returned by getChannel; no other method shown assigns it.
     */
    private static String cachedChannel = null;

    static {
        new HashSet<>();
        new FilenameFilter() {

            private Pattern pattern = Pattern.compile("^[0-9]+$");

            @Override
            public boolean accept(File dir, String filename) {
                return pattern.matcher(filename).matches();
            }
        };
    }
    

    /**
     * Returns 0 if the package lookup throws.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    

    /**
     * Returns an empty string if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static String getChannel(Context context) {
        // A null or "1" value is replaced by "200", so as written every call returns "200".
        if (cachedChannel == null || "1".equals(cachedChannel)) {
            cachedChannel = "200";
        }
        return cachedChannel;
    }

    /**
     * Gives the height in pixels as a decimal string, for example "1920".
     */
    public static String getScreenHeight(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * The context is not used; the language comes from the JVM default Locale.
     */
    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }
}
