/*
 * Holds one shared boxed Boolean constant whose value is false.
 */
package com.biz.adlibs;

public final class InstanceFlags {
    public static final Boolean FALSE_FLAG = false;
}
