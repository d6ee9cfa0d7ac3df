/* Stand-in for the ironSource SDK (com.ironsource.sdk.data), with the names the app's pieces call: a file the SDK keeps. */
package com.ironsource.sdk.data;

public class iiiiiiii0Oiiiiiiiiiiiiiiii0o {

    private final String file;
    private final String path;

    public iiiiiiii0Oiiiiiiiiiiiiiiii0o(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /** The file name. */
    public String iiiiiiiiOiiiiiiiiiiiiiiiio0() {
        return file;
    }

    /** The folder of the file. */
    public String iiiiiiiiOiiiiiiiiiiiiiiiio0o() {
        return path;
    }
}
