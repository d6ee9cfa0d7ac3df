/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.nativead.api), with the names the pieces call: a native ad's cached status. */
package com.anythink.nativead.api;

public class NativeAdStatus {

    /** Whether the cached status is set. */
    public boolean statusFlag;
    /** The cached status value. */
    public int statusValue;
}
