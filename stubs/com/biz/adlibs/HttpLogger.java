/* Small working replacement for a piece of the MyOkHttp library that the app carries in
 * com.biz.adlibs: its logger, on the app's log. */
package com.biz.adlibs;

import com.obbetix.base.LogUtil;

public class HttpLogger {

    public static void e(String message) {
        LogUtil.logWithTag("MyOkHttp", message);
    }
}
