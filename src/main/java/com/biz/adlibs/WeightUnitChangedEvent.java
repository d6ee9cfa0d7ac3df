package com.biz.adlibs;

/**
 * Posted when the user switches the weight unit between metric and imperial.
 */
public class WeightUnitChangedEvent {
    private final boolean metric;

    private WeightUnitChangedEvent(boolean metric) {
        this.metric = metric;
    }

    public static WeightUnitChangedEvent create(boolean metric) {
        return new WeightUnitChangedEvent(metric);
    }
}
