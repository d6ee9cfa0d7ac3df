/*
 * Blends two Android Matrix values for animators, entry by entry. The scratch arrays and result
 * Matrix are reused on every call, so a caller that keeps a result must copy it.
 */
package com.biz.adlibs;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    private final float[] values = new float[9];
    private final float[] startValues = new float[9];
    private final Matrix resultMatrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {

        startValue.getValues(startValues);
        endValue.getValues(values);

        for (int i = 0; i < 9; i++) {
            // The array values holds the end entries and is overwritten in place; start 2, end 10,
            // fraction 0.25 gives 4.
            values[i] = startValues[i] + (values[i] - startValues[i]) * fraction;
        }

        resultMatrix.setValues(values);
        return resultMatrix;
    }
}
