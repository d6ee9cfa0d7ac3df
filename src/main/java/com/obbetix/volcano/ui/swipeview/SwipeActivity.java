/*
 * Lets a subclass hand over a slider view that follows a finger dragging to the right. On release,
 * the view slides out and the activity finishes, or it slides back to its start.
 */
package com.obbetix.volcano.ui.swipeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen whose slider view follows a swipe to the right: let go past a third of its width, it
 * slides out and the screen closes; short of that it slides back.
 */
public class SwipeActivity extends AppCompatActivity {

    /**
     * Raw screen X of the last touch down, used as the zero point for the drag.
     */
    private float downX;

    @SuppressLint("ClickableViewAccessibility")
    protected void setSliderView(final RelativeLayout sliderView) {
        sliderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are used because view-relative X would shift as the view
                        // itself moves.
                        downX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Clamped at 0, so dragging left never moves the view past its start.
                        v.setTranslationX(Math.max(0f, event.getRawX() - downX));
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // With a width of 900 px, a release past 300 px slides the view out.
                        if (v.getTranslationX() > v.getWidth() / 3f) {
                            v.animate().translationX(v.getWidth()).setDuration(200)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            finish();
                                        }
                                    });
                        } else {
                            // Clearing the listener keeps an end-of-animation finish from a
                            // listener set earlier from closing the screen.
                            v.animate().translationX(0f).setDuration(200).setListener(null);
                        }
                        return true;
                    default:
                        // Other actions are not consumed.
                        return false;
                }
            }
        });
    }
}
