/* Stand-in for the Firebase Crashlytics file store, which the app's pieces carry in com.biz.adlibs: its file-name filter. */
package com.biz.adlibs;

import java.io.File;

final class FileStore {

    private FileStore() {
    }

    static boolean access$2100(String prefix, File directory, String name) {
        return name.startsWith(prefix);
    }
}
