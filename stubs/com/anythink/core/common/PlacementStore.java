/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the placements known to the SDK; none on this host. */
package com.anythink.core.common;

import android.content.Context;

public final class PlacementStore {

    private static final PlacementStore instance = new PlacementStore();

    public static PlacementStore getInstance() {
        return instance;
    }

    public Object getPlacement(Context context, String placementId) {
        return null;
    }
}
