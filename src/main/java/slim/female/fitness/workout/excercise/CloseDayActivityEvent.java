package slim.female.fitness.workout.excercise;

/**
 * Posted when a workout is closed from its completion page: the day screens finish on it. It has
 * no state, so one shared instance is posted.
 */
public class CloseDayActivityEvent {
    public static final CloseDayActivityEvent INSTANCE = new CloseDayActivityEvent();
}
