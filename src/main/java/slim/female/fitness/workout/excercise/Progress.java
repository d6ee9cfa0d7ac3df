package slim.female.fitness.workout.excercise;

public class Progress {
    private long total;
    private long current;

    public Progress(long total, long current) {
        this.total = total;
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }

    /**
     * Not limited by total; a negative amount lowers current. Returns the new value.
     */
    public long addProgress(long progress) {
        current += progress;
        return current;
    }
}
