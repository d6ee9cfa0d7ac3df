/* Stand-in for the keyframe set of the animation library (NineOldAndroids / AOSP
 * android.animation), whose class is not public there: the keyframes of an animated value, the
 * set's interpolator and evaluator. */
package com.biz.adlibs;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

abstract class KeyframeSet implements Cloneable {

    final int keyframeCount;
    final ArrayList<Keyframe> keyframes;
    Interpolator interpolator;
    Evaluator evaluator;

    KeyframeSet(Keyframe... keyframes) {
        this.keyframeCount = keyframes.length;
        this.keyframes = new ArrayList<>(Arrays.asList(keyframes));
    }

    public abstract Object getValue(float fraction);

    /** A copy of the set with copies of its keyframes. */
    public abstract KeyframeSet copy();

    @Override
    public abstract KeyframeSet clone();
}
