/*
 * Static device and package helpers: a SIM presence check via TelephonyManager and a lookup of the
 * app's own version code from PackageManager.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class DeviceUtils {
    public static boolean hasSimCard(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telManager.getSimState();
        // Any state other than absent or unknown counts as a SIM, including locked or not-ready
        // states.
        return !(simState == TelephonyManager.SIM_STATE_ABSENT
                || simState == TelephonyManager.SIM_STATE_UNKNOWN);
    }

    static {
        new FilenameFilter() {
            private Pattern digitsPattern = Pattern.compile("^[0-9]+$");// regex
            @Override
            public boolean accept(File dir, String filename) {
                return digitsPattern.matcher(filename).matches();
            }
        };
    }

    public static int getAppVersionCode(Context cxt) {
        int version = 0;
        PackageManager pm = cxt.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(cxt.getPackageName(), 0);
            version = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
