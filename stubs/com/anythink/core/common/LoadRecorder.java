/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the loads started per placement. */
package com.anythink.core.common;

import java.util.HashMap;
import java.util.Map;

public final class LoadRecorder {

    private static final LoadRecorder instance = new LoadRecorder();

    private final Map<String, String> lastRequest = new HashMap<>();

    public static LoadRecorder getInstance() {
        return instance;
    }

    public synchronized void record(String placementId, String requestId) {
        lastRequest.put(placementId, requestId);
    }
}
