package slim.female.fitness.workout.excercise;

/**
 * Told when the player moves from one page to another.
 */
public interface PageChangeListener {
    void onPageChanged(int oldPage, int newPage);
}
