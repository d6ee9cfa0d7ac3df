package slim.female.fitness.workout.excercise;

public class Progress {
    private long date;
    private long exerciseTime;

    public Progress(long date, long exerciseTime) {
        this.date = date;
        this.exerciseTime = exerciseTime;
    }

    public long getDate() {
        return date;
    }

    public long getExerciseTime() {
        return exerciseTime;
    }

    /**
     * Not limited; a negative amount lowers exerciseTime. Returns the new value.
     */
    public long addExerciseTime(long time) {
        exerciseTime += time;
        return exerciseTime;
    }
}
