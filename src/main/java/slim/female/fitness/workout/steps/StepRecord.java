package slim.female.fitness.workout.steps;

/**
 * One day's steps. The date is the day number since the epoch in local standard time.
 */
public class StepRecord {
    private final long date;
    private final int steps;
    private final long duration;

    public StepRecord(long date, int steps, long duration) {
        this.date = date;
        this.steps = steps;
        this.duration = duration;
    }

    public long getDate() {
        return date;
    }

    public int getSteps() {
        return steps;
    }

    /**
     * Walking time in milliseconds.
     */
    public long getDuration() {
        return duration;
    }
}
