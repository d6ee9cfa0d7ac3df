package com.biz.adlibs;

/**
 * Posted when the daily step target has changed.
 */
public class StepTargetEvent {

    public static final StepTargetEvent INSTANCE = new StepTargetEvent();
}
