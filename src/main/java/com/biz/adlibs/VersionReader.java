/*
 * Returns the Kotlin runtime version string, or null when Kotlin classes are absent at runtime.
 */
package com.biz.adlibs;

public final class VersionReader {
    public static String getVersion(){
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
