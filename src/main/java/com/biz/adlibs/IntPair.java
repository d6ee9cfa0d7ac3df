/*
 * Holds two final ints, taken in as date then steps.
 */
package com.biz.adlibs;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int date, int steps) {
        this.first = date;
        this.second = steps;
    }
}
