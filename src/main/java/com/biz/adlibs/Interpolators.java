/*
 * Shared animation easing curves plus linear interpolation helpers; each interpolator is created
 * once as a static field so every caller reuses the same instance.
 */
package com.biz.adlibs;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {

    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

    public static final TimeInterpolator customInterpolatorA = new FastOutSlowInInterpolator();

    public static final TimeInterpolator customInterpolatorB = new FastOutLinearInInterpolator();

    public static final TimeInterpolator customInterpolatorC = new LinearOutSlowInInterpolator();

    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Only the offset is rounded, so lerpInt(10, 20, 0.25f) gives 10 + round(2.5) = 13; t outside
     * 0..1 extrapolates rather than clamps.
     */
    public static int lerpInt(int a, int b, float t) {
        return a + Math.round(t * (b - a));
    }

    /**
     * No clamping either: a=0, b=10, t=1.5 yields 15.
     */
    public static float lerp(float a, float b, float t) {
        return a + (t * (b - a));
    }
}
