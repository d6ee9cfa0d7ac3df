package slim.female.fitness.workout.excercise;

/**
 * A player page's answer to the back key: given the current page number, it returns true when it
 * handled the key.
 */
public interface BackKeyHandler {
    boolean handleBackKey(int currentPage);
}
