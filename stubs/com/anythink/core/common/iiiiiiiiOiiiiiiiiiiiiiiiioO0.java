/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the revenue reporting switch. */
package com.anythink.core.common;

public final class iiiiiiiiOiiiiiiiiiiiiiiiioO0 {

    private iiiiiiiiOiiiiiiiiiiiiiiiioO0() {
    }

    /** Makes sure revenue reporting is set up. */
    public static void iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio() {
    }
}
