/* Stand-in for the IAB Open Measurement SDK, ironSource build (com.iab.omid.library.ironsrc.walking), with the names the app's pieces call: the tree walker that measures ad views. */
package com.iab.omid.library.ironsrc.walking;

public final class iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio {

    private static final iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio instance = new iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio();

    private boolean walking;

    /** The walker of the process. */
    public static iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio iiiiiiiiOiiiiiiiiiiiiiiiio0o() {
        return instance;
    }

    /** Starts walking. */
    public void iiiiiiii0Oiiiiiiiiiiiiiiii0o0() {
        walking = true;
    }

    /** Stops walking. */
    public void iiiiiiii0OiiiiiiiiiiiiiiiiOOo() {
        walking = false;
    }

    /** Pauses walking. */
    public void iiiiiiii0OiiiiiiiiiiiiiiiiOoO() {
        walking = false;
    }
}
