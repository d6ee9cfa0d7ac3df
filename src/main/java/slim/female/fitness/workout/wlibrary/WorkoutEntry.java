/*
 * Holds one exercise's sets, reps, duration and name through plain getters and setters with no
 * checks. Fields stay 0 or null until set.
 */
package slim.female.fitness.workout.wlibrary;

public class WorkoutEntry {

    private int sets;
    private int reps;
    /**
     * Stored and returned exactly as given; no unit conversion is applied here.
     */
    private long duration;
    private String name;

    public long getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public int getReps() {
        return reps;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSets() {
        return sets;
    }
}
