/* Stand-in for the Adjust SDK (com.adjust.sdk). The attribution servers cannot be reached from this host, so events are dropped. */
package com.adjust.sdk;

public final class Adjust {

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
