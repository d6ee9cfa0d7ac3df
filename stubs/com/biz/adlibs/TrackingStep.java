/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a step that sends tracked events on. */
package com.biz.adlibs;

import java.util.List;

public abstract class TrackingStep {

    protected final List<?> events;
    protected int mode;
    protected String setting;

    protected TrackingStep(List<?> events) {
        this.events = events;
    }

    public void configure(int mode, String setting) {
        this.mode = mode;
        this.setting = setting;
    }

    public abstract void start(Object listener);
}
