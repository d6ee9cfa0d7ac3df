/* Stand-in for the Vungle SDK 6 (com.vungle.warren.tasks), with the names the app's pieces call: the analytics job. */
package com.vungle.warren.tasks;

public final class iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio {

    private iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio() {
    }

    /** Describes an analytics job: an action with its config or its urls. */
    public static iiiiiiii0OiiiiiiiiiiiiiiiiOOo iiiiiiii0Oiiiiiiiiiiiiiiii0Oo(int action, String config, String[] urls) {
        return new iiiiiiii0OiiiiiiiiiiiiiiiiOOo(action, config, urls);
    }
}
