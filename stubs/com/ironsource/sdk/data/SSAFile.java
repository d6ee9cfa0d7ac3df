/* Stand-in for the ironSource SDK (com.ironsource.sdk.data), with the names the app's pieces call: a file the SDK keeps. */
package com.ironsource.sdk.data;

public class SSAFile {

    private final String file;
    private final String path;

    public SSAFile(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /** The file name. */
    public String getFile() {
        return file;
    }

    /** The folder of the file. */
    public String getPath() {
        return path;
    }
}
