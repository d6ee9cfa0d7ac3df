/*
 * A plain holder for an int progress value and an int count, both starting at zero and accessed
 * through getters and setters.
 */
package slim.female.fitness.workout.wlibrary;

public class WorkoutProgress {

    private int progress;

    private int count;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void update(int p) {

    }
}
