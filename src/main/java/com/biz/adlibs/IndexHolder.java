/*
 * Mutable index holder whose index starts at -1 until assigned.
 */
package com.biz.adlibs;

public class IndexHolder {

    public int index = -1;
}
