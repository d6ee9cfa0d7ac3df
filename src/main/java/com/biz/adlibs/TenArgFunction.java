/*
 * Marks a Kotlin function type with ten parameter types and result type R.
 */
package com.biz.adlibs;

public interface TenArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> extends kotlin.Function<R> {
}
