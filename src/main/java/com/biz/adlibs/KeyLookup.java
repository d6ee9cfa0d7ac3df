package com.biz.adlibs;

/**
 * Names of remote-config keys by index; the name of an index is its own text.
 */
public class KeyLookup {
    public static String lookup(int index) {
        return String.valueOf(index);
    }
}
