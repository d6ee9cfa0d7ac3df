/* Stand-in for the ironSource SDK's version, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

final class SdkVersion {

    private SdkVersion() {
    }

    static String getSdkVersion() {
        return "5.87";
    }
}
