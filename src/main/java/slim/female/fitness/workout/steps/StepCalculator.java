package slim.female.fitness.workout.steps;

import android.os.SystemClock;

/**
 * Measures how long the sensor total kept rising since the last snapshot read the interval.
 */
public class StepCalculator {
    private int lastSteps = -1;
    private long firstChangeMillis = -1L;
    private long lastChangeMillis = -1L;

    public void setSteps(int steps) {
        if (steps == lastSteps) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (firstChangeMillis == -1L) {
            firstChangeMillis = now;
        }
        lastChangeMillis = now;
        lastSteps = steps;
    }

    /**
     * Time from the first to the last change since the previous call, 0 when nothing changed.
     */
    public long getIntervalMillis() {
        long interval = firstChangeMillis == -1L ? 0L : lastChangeMillis - firstChangeMillis;
        firstChangeMillis = -1L;
        return interval;
    }
}
