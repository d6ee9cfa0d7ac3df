/*
 * Returns a constant HTTP user-agent string, identical on every call.
 */
package com.biz.adlibs;

public final class UserAgent {
    public static String userAgentString() {
        return "okhttp/3.12.12";
    }
}
