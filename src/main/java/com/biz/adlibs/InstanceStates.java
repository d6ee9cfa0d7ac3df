/*
 * Holds two marker constants, typed Object but backed by fixed strings.
 */
package com.biz.adlibs;

public class InstanceStates {

    public static final Object INITIALIZED_MARKER = "initialized instance";
    public static final Object UNINITIALIZED_MARKER = "uninitialized instance";
}
