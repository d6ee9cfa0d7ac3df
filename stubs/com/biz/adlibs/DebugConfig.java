/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: its debug switch. */
package com.biz.adlibs;

public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebugEnabled() {
        return AdSdk.getInstance().isDebug();
    }
}
