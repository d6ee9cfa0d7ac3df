package slim.female.fitness.workout.excercise;

/**
 * Holds one eagerly created shared instance; the class has no state of its own.
 */
public class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
