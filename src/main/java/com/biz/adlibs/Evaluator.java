/*
 * Redeclares TypeEvaluator's evaluate, interpolating between two T values by a fraction.
 */
package com.biz.adlibs;

import android.animation.TypeEvaluator;

public interface Evaluator<T> extends TypeEvaluator<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
