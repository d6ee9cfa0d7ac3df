package com.biz.adlibs;

/**
 * Posted when the clock or the time zone is changed.
 */
public class TimeChangedEvent {
    public static final TimeChangedEvent INSTANCE = new TimeChangedEvent();

    private TimeChangedEvent() {
    }
}
