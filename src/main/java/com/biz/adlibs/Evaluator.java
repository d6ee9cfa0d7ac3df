package com.biz.adlibs;

/**
 * Returns the value at fraction between startValue and endValue.
 */
public interface Evaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
