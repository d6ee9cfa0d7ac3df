package com.biz.adlibs;

/**
 * Posted once the step counter has loaded today's record.
 */
public class StepCacheLoadedEvent {

    public static final StepCacheLoadedEvent LOADED = new StepCacheLoadedEvent();
}
