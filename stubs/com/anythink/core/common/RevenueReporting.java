/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the revenue reporting switch. */
package com.anythink.core.common;

public final class RevenueReporting {

    private RevenueReporting() {
    }

    /** Makes sure revenue reporting is set up. */
    public static void ensureSetUp() {
    }
}
