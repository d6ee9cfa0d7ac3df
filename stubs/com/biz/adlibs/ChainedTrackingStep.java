/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the step that sends tracked events to the tracking servers; they cannot be reached from this host. */
package com.biz.adlibs;

import java.util.List;

public class ChainedTrackingStep extends TrackingStep {

    public ChainedTrackingStep(List<?> events) {
        super(events);
    }

    @Override
    public void start(Object listener) {
    }
}
