package com.biz.adlibs;

/**
 * The step-counter sensor's running total since boot, posted on each sensor change.
 */
public class StepEvent {
    private final int steps;
    private final long timestampNanos;

    public StepEvent(int steps, long timestampNanos) {
        this.steps = steps;
        this.timestampNanos = timestampNanos;
    }

    public int getSteps() {
        return steps;
    }
}
