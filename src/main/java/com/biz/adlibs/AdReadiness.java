package com.biz.adlibs;

/**
 * Facebook ads fill only where a Facebook app is installed.
 */
public class AdReadiness {
    public static boolean isReady() {
        return FacebookAppChecker.isFacebookInstalled();
    }
}
