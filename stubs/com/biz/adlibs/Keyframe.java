/* Stand-in for the keyframe of the animation library (NineOldAndroids / AOSP
 * android.animation), whose float keyframe is not public there: a value at a fraction of an
 * animation, with the interpolator of the segment that ends at it. */
package com.biz.adlibs;

import android.view.animation.Interpolator;

abstract class Keyframe implements Cloneable {

    float fraction;
    Interpolator interpolator;

    public float getFraction() {
        return fraction;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public abstract Object getValue();

    @Override
    public abstract Keyframe clone();

    static class FloatKeyframe extends Keyframe {

        private final float value;

        FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.value = value;
        }

        public float getFloatValue() {
            return value;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe copy = new FloatKeyframe(fraction, value);
            copy.setInterpolator(interpolator);
            return copy;
        }
    }
}
