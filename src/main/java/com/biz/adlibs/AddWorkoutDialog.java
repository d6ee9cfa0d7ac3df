/*
 * Builds the AlertDialog once, in the constructor, around a single-line text field, and show can
 * then display it. On OK the trimmed name is saved, logged under the caller's key, and the
 * listener, if there is one, is told. Cancel only closes the dialog.
 */
package com.biz.adlibs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obbetix.base.LogUtil;

import slim.female.fitness.workout.R;

/**
 * Asks for the name of a new custom workout and saves it through WorkoutStore; the listener then
 * reloads the list. A blank name saves nothing.
 */
public class AddWorkoutDialog {

    public interface OnWorkoutAddedListener {
        void onWorkoutAdded();
    }

    private final AlertDialog dialog;

    public AddWorkoutDialog(Activity activity, final OnWorkoutAddedListener listener, final String key) {
        final EditText nameInput = new EditText(activity);
        nameInput.setId(R.id.workout_name_input);
        nameInput.setSingleLine(true);
        nameInput.setHint(R.string.workout_name_hint);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.add_workout_title)
                .setView(nameInput)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Because of the trim, a name of only spaces counts as empty and is not
                        // saved. The dialog still closes, since an AlertDialog positive button
                        // dismisses it.
                        String name = nameInput.getText().toString().trim();
                        if (name.isEmpty()) {
                            return;
                        }
                        WorkoutStore.saveWorkout(name);
                        LogUtil.logWithTag(key, "workout added: " + name);
                        // The listener may be null; the save still happens, but nothing reloads.
                        if (listener != null) {
                            listener.onWorkoutAdded();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
