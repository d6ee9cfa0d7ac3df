package slim.female.fitness.workout.excercise;

/**
 * Tests a day position within the current period.
 */
public interface DayCondition {
    boolean matches(int dayOfCurrentPeriod);
}
