/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its thread logger, on the app's log. */
package com.biz.adlibs;

import com.obbetix.base.LogUtil;

final class Logger {

    private Logger() {
    }

    static void log(String tag, String message) {
        LogUtil.logWithTag(tag, message);
    }
}
