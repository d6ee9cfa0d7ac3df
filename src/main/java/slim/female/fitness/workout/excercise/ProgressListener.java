package slim.female.fitness.workout.excercise;

/**
 * Reports progress as a count out of total.
 */
public interface ProgressListener {
    void onProgress(int progress, int total);
}
