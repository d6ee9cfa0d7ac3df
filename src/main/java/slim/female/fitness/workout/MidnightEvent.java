/*
 * A stateless singleton posted on EventBus each time the midnight alarm fires.
 */
package slim.female.fitness.workout;

public class MidnightEvent {

    public final static MidnightEvent instance = new MidnightEvent();
}
