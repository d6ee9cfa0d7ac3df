package com.biz.adlibs;

public final class VersionReader {
    public static String getVersion(){
        // Returns null when the class is absent at runtime, so callers must handle null.
        try {
            return kotlin.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo.iiiiiiii0OiiiiiiiiiiiiiiiiO0o.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
