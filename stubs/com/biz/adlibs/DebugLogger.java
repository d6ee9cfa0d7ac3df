/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its logger, on the app's log. */
package com.biz.adlibs;

import com.obbetix.base.LogUtil;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(String tag, String message, boolean error) {
        LogUtil.logWithTag(tag, message);
    }
}
