/* Stand-in for the IAB Open Measurement SDK, ironSource build (com.iab.omid.library.ironsrc.walking), with the names the app's pieces call: the tree walker that measures ad views. */
package com.iab.omid.library.ironsrc.walking;

public final class TreeWalker {

    private static final TreeWalker instance = new TreeWalker();

    private boolean walking;

    /** The walker of the process. */
    public static TreeWalker getInstance() {
        return instance;
    }

    /** Starts walking. */
    public void start() {
        walking = true;
    }

    /** Stops walking. */
    public void stop() {
        walking = false;
    }

    /** Pauses walking. */
    public void pause() {
        walking = false;
    }
}
