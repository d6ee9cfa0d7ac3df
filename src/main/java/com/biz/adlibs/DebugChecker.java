package com.biz.adlibs;

import android.content.Context;

/**
 * One check on the device or the install.
 */
public interface DebugChecker {
    boolean checkDebugging(Context context);
}
