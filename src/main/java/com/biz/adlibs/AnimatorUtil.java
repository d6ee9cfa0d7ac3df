/*
 * Starts a list of animators together in an AnimatorSet after putting a no-op animator at the
 * front of the caller's list, which must therefore be modifiable.
 */
package com.biz.adlibs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorUtil {
    public static void playAllTogether(AnimatorSet animatorSet, List<Animator> items) {
        int itemCount = items.size();
        long duration = 0;
        for (int i = 0; i < itemCount; i++) {
            Animator animator = items.get(i);
            // Tracks the latest end time: an item with delay 200 and duration 300 ends at 500, so
            // duration becomes at least 500.
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }
        Animator temp = ValueAnimator.ofInt(0, 0);
        temp.setDuration(duration);
        // placeholder animator spanning the longest item, inserted at the front of the list
        items.add(0, temp);
        animatorSet.playTogether(items);
    }
}
