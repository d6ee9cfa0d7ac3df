/*
 * Single-method contract for reporting which Class an implementation targets.
 */
package com.biz.adlibs;

public interface ClassProvider {
    Class<?> getTargetClass();
}
