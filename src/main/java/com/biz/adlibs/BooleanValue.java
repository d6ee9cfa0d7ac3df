/*
 * Boolean wrapper whose of factory returns one of two shared constants instead of allocating.
 */
package com.biz.adlibs;

public class BooleanValue {
    public static final BooleanValue TRUE = new BooleanValue(true);
    public static final BooleanValue FALSE = new BooleanValue(false);

    public BooleanValue(boolean value) {
    }

    public static BooleanValue of(boolean value) {
        return value ? TRUE : FALSE;
    }
}
