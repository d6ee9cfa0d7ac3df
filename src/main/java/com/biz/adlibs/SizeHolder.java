/*
 * Holds no state: the constructor accepts a width and height and keeps neither.
 */
package com.biz.adlibs;

public class SizeHolder {
    public SizeHolder(int width, int height) {}
}
