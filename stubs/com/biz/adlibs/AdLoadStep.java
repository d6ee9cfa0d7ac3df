/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the step that uploads tracked events to the AnyThink servers; they cannot be reached from this host. */
package com.biz.adlibs;

import android.content.Context;

import java.util.List;

public class AdLoadStep {

    private final Context context;
    private final int mode;
    private final List<?> events;

    public AdLoadStep(Context context, int mode, List<?> events) {
        this.context = context;
        this.mode = mode;
        this.events = events;
    }

    public void start(int attempt, Object listener) {
    }
}
