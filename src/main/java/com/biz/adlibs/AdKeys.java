/*
 * Holds key names resolved through KeyLookup once, when the class is first initialized; the
 * results of lookups 10 to 13 are discarded.
 */
package com.biz.adlibs;

public class AdKeys {

    public static String adKeyOne;
    public static String adKeyTwo;
    public static String adKeyThree;

    static {
        KeyLookup.lookup(10);
        KeyLookup.lookup(11);
        KeyLookup.lookup(12);
        KeyLookup.lookup(13);
        adKeyOne = KeyLookup.lookup(14);
        adKeyTwo = KeyLookup.lookup(15);
        adKeyThree = KeyLookup.lookup(16);
    }
}
