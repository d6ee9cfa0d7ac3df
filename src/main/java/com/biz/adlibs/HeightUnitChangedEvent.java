package com.biz.adlibs;

/**
 * Posted when the user switches the height unit between metric and imperial.
 */
public class HeightUnitChangedEvent {
    private final boolean metric;

    private HeightUnitChangedEvent(boolean metric) {
        this.metric = metric;
    }

    public static HeightUnitChangedEvent create(boolean metric) {
        return new HeightUnitChangedEvent(metric);
    }
}
