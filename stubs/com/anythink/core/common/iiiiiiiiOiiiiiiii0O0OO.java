/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the registry of ad-load managers by placement. */
package com.anythink.core.common;

import java.util.HashMap;
import java.util.Map;

public final class iiiiiiiiOiiiiiiii0O0OO {

    private static final iiiiiiiiOiiiiiiii0O0OO instance = new iiiiiiiiOiiiiiiii0O0OO();

    private final Map<String, iiiiiiii0Oiiiiiiiiiiiiiiii0o0> managers = new HashMap<>();

    /** The registry. */
    public static iiiiiiiiOiiiiiiii0O0OO iiiiiiii0Oiiiiiiiiiiiiiiii0Oo() {
        return instance;
    }

    /** The manager of a placement, or null. */
    public synchronized iiiiiiii0Oiiiiiiiiiiiiiiii0o0 iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(String placementId) {
        return managers.get(placementId);
    }

    /** Keeps the manager of a placement. */
    public synchronized void iiiiiiii0Oiiiiiiiiiiiiiiii0o0(String placementId, iiiiiiii0Oiiiiiiiiiiiiiiii0o0 manager) {
        managers.put(placementId, manager);
    }
}
