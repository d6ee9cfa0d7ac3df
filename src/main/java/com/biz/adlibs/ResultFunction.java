/*
 * A one-argument function returning R, typed as a Kotlin Function so it can be passed where a
 * Kotlin function value is expected.
 */
package com.biz.adlibs;

public interface ResultFunction<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
