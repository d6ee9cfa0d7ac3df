package com.biz.adlibs;

/**
 * Posted when the user switches the distance unit between metric and imperial.
 */
public class DistanceUnitChangedEvent {
    private final boolean metric;

    private DistanceUnitChangedEvent(boolean metric) {
        this.metric = metric;
    }

    public static DistanceUnitChangedEvent create(boolean metric) {
        return new DistanceUnitChangedEvent(metric);
    }
}
