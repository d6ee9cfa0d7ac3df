/*
 * A shared mutable singleton that the menu fragment fills with its scroll position before posting
 * it.
 */
package slim.female.fitness.workout;

public class ScrollState {
    public static final ScrollState instance = new ScrollState();
    public int scrollOffset = 0;
    public int scrollFlag = 2;
}
