/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the error a load ends with. */
package com.anythink.core.common;

import com.biz.adlibs.AdError;

public class LoadErrorCallback {

    public final AdError error;
    public final String message;

    public LoadErrorCallback(AdError error, String message) {
        this.error = error;
        this.message = message;
    }
}
