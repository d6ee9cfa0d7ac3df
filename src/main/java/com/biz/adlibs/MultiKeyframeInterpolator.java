/*
 * Produces a float for an animation fraction from a list of float keyframes. With exactly two
 * keyframes it blends their values using the set's interpolator and evaluator, and it caches the
 * two values on the first call. With any other count it picks the pair of keyframes around the
 * fraction, or the first or last pair when the fraction is outside 0 to 1, and blends within that
 * pair.
 */
package com.biz.adlibs;

import android.view.animation.Interpolator;

import java.util.ArrayList;

class MultiKeyframeInterpolator extends KeyframeSet {

    /**
     * Cleared on the first two-keyframe call. After that, the three cached fields below are
     * reused, so later edits to the two keyframes' values are not seen by this instance.
     */
    private boolean firstRun = true;
    private float startValue;
    private float endValue;
    private float delta;

    public MultiKeyframeInterpolator(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(float fraction) {
        return interpolate(fraction);
    }

    /**
     * Each keyframe is cloned into a new instance whose firstRun is true, so the copy reads its
     * own start and end values afresh.
     */
    @Override
    public MultiKeyframeInterpolator clone() {
        final ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe.FloatKeyframe[] newKeyframes = new Keyframe.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.FloatKeyframe) keyframes.get(i).clone();
        }
        return new MultiKeyframeInterpolator(newKeyframes);
    }

    public float interpolate(float fraction) {
        final int len = keyframeCount;
        if (len == 2) {
            if (firstRun) {
                firstRun = false;
                startValue = ((Keyframe.FloatKeyframe) keyframes.get(0)).getFloatValue();
                endValue = ((Keyframe.FloatKeyframe) keyframes.get(1)).getFloatValue();
                delta = endValue - startValue;
            }
            Interpolator interpolator = this.interpolator;
            // 如果有需要，这里也处理下非线性的逻辑
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            Evaluator evaluator = this.evaluator;
            // With no evaluator this is a linear blend. For example, start 10, end 30 and fraction
            // 0.25 give 10 + 0.25 * 20 = 15.
            return evaluator == null ? startValue + fraction * delta
                    : ((Number)evaluator.evaluate(fraction, startValue, endValue)).floatValue();
        } else {
            // 小于等于开始时间
            if (fraction <= 0f) {
                final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
                final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(1);
                final float prevValue = prevKeyframe.getFloatValue();
                final float nextValue = nextKeyframe.getFloatValue();
                final float prevFraction = prevKeyframe.getFraction();
                final float nextFraction = nextKeyframe.getFraction();
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    // In this branch the next keyframe's interpolator reshapes the raw fraction
                    // before the interval is computed, not after.
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                Evaluator evaluator = this.evaluator;
                return evaluator == null ? prevValue + intervalFraction * (nextValue - prevValue)
                        : ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
            // 大于等于结束时间
            if (fraction >= 1f) {
                final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(len - 2);
                final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(len - 1);
                final float prevValue = prevKeyframe.getFloatValue();
                final float nextValue = nextKeyframe.getFloatValue();
                final float prevFraction = prevKeyframe.getFraction();
                final float nextFraction = nextKeyframe.getFraction();
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                Evaluator evaluator = this.evaluator;
                return evaluator == null ? prevValue + intervalFraction * (nextValue - prevValue)
                        : ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
            // The scan walks the pairs in order and stops at the first keyframe whose fraction is
            // above the input. For example, keyframes at 0, 0.5 and 1 with values 10, 20 and 40 at
            // fraction 0.75 skip the first pair and stop at i = 2.
            Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
            for (int i = 1; i < len; ++i) {
                Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(i);
                if (fraction < nextKeyframe.getFraction()) {
                    final Interpolator interpolator = nextKeyframe.getInterpolator();
                    // Continuing that example, (0.75 - 0.5) / (1 - 0.5) = 0.5, so the linear
                    // result is 20 + 0.5 * 20 = 30.
                    float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                            (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                    if (interpolator != null) {
                        intervalFraction = interpolator.getInterpolation(intervalFraction);
                    }
                    final float prevValue = prevKeyframe.getFloatValue();
                    final float nextValue = nextKeyframe.getFloatValue();
                    Evaluator evaluator = this.evaluator;
                    return evaluator == null ? (prevValue + intervalFraction * (nextValue - prevValue)) :
                            ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
                }
                prevKeyframe = nextKeyframe;
            }
        }
        // Only reached with other than two keyframes, when the fraction lies in the open range 0
        // to 1 but no keyframe's fraction is above it. The last keyframe's value is then returned
        // unchanged.
        return ((Number)keyframes.get(len - 1).getValue()).floatValue();
    }

    @Override
    public KeyframeSet copy() {
        return clone();
    }
}
