/*
 * Reports whether USB debugging is turned on, and logs a "nop_countr_debug" event through
 * UploadProxy only the first time it is seen.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ixbedor.UploadProxy;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.PrefsHelper;

public class AdbDebugChecker implements DebugChecker {
    @Override
    public boolean checkDebugging(Context context) {
        // Settings.Global exists only from API 17, so earlier versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The default of 1 means a missing setting counts as debugging enabled.
            if (1 == Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.ADB_ENABLED, 1)) {
                // The stored flag limits the upload to one, while later calls still return true.
                if (!PrefsHelper.hasFlag("nop_countr_debug")) {
                    UploadProxy.logAd(YdAppApplication.getInstance(), 1, "nop_countr_debug", "debug");
                    PrefsHelper.setFlag("nop_countr_debug");
                }
                return true;
            }

            return false;
        } else {
            return false;
        }
    }
}
