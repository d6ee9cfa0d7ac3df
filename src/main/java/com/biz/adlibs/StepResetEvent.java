package com.biz.adlibs;

/**
 * Posted when the step counter has closed a day and started the next record.
 */
public class StepResetEvent {

    public static final StepResetEvent REFRESHED = new StepResetEvent();
}
