/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the cache of loaded ads. Nothing is loaded on this host, so it holds none. */
package com.anythink.core.common;

import android.content.Context;

public final class iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio {

    private static final iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio instance = new iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio();

    /** The cache. */
    public static iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio() {
        return instance;
    }

    /** The cached ad of the placement, or null. */
    public iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiii0OiiiiiiiiiiiiiiiiOo0 iiiiiiii0Oiiiiiiiiiiiiiiii0o0(Context context, String placementId) {
        return null;
    }

    /** Removes a shown ad from the cache. */
    public void iiiiiiii0Oiiiiiiiiiiiiiiii0oO(Context context, Object adapter, Object ad) {
    }
}
