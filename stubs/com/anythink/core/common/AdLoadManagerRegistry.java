/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the registry of ad-load managers by placement. */
package com.anythink.core.common;

import java.util.HashMap;
import java.util.Map;

public final class AdLoadManagerRegistry {

    private static final AdLoadManagerRegistry instance = new AdLoadManagerRegistry();

    private final Map<String, AdLoadManager> managers = new HashMap<>();

    /** The registry. */
    public static AdLoadManagerRegistry getInstance() {
        return instance;
    }

    /** The manager of a placement, or null. */
    public synchronized AdLoadManager get(String placementId) {
        return managers.get(placementId);
    }

    /** Keeps the manager of a placement. */
    public synchronized void put(String placementId, AdLoadManager manager) {
        managers.put(placementId, manager);
    }
}
