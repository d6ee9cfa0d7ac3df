package com.biz.adlibs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import slim.female.fitness.workout.R;

/**
 * The first-use prompt of the my-workouts screen: how to build a workout. Once shown, PromptState
 * keeps it from showing again.
 */
public class PromptDialog {

    private final AlertDialog dialog;

    public PromptDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.my_workouts)
                .setMessage(R.string.my_workout_prompt)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
        PromptState.setPromptShown();
    }
}
