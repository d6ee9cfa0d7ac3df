/*
 * Debug screen that stores a chosen repeat count under the "debug_action_repeat_times" preference
 * and then closes itself. onCreate inflates the layout, gets the shared preferences, then binds
 * five views to the counts 1, 2, 5, 0 and -1. Each bound view starts selected when its count
 * equals the stored value. Clicking a view writes its count, moves the selection to it and
 * finishes the activity. createIntent builds the launch intent with an "entry" extra.
 */
package slim.female.fitness.workout.excercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.obbetix.base.PrefsHelper;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class DebugSetActionTimesActivity extends BaseActivity {
    private SharedPreferences preferences;

    private View oneTimeView;
    private View twoTimesView;
    private View fiveTimesView;
    private View zeroTimesView;
    private View closeView;

    /**
     * Holds every bound view so that clearSelection can deselect them all; it is filled in
     * onCreate before any click can reach it.
     */
    private View[] optionViews;

    private void clearSelection() {
        for (View optionView : optionViews) {
            optionView.setSelected(false);
        }
    }

    public static Intent createIntent(Context context, int entry) {
        Intent intent = new Intent(context, DebugSetActionTimesActivity.class);
        intent.putExtra("entry", entry);
        // Starting an activity from a non-Activity context needs NEW_TASK; an Activity context
        // keeps the launch in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void bindOption(final View optionView, final int times) {
        // When nothing is stored yet, the default of 0 makes the zero-times view the one that
        // starts selected.
        if (times == preferences.getInt("debug_action_repeat_times", 0)) {
            optionView.setSelected(true);
        } else {
            optionView.setSelected(false);
        }

        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes in the background, so the value is saved even though finish()
                // follows right after.
                preferences.edit().putInt("debug_action_repeat_times", times).apply();
                clearSelection();
                optionView.setSelected(true);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_configure_actions);
        preferences = PrefsHelper.getPrefs();
        oneTimeView = findViewById(R.id.option_1);
        twoTimesView = findViewById(R.id.option_2);
        fiveTimesView = findViewById(R.id.option_3);
        zeroTimesView = findViewById(R.id.option_4);
        closeView = findViewById(R.id.close);
        optionViews = new View[] {oneTimeView, twoTimesView, fiveTimesView, zeroTimesView, closeView};

        bindOption(oneTimeView, 1);
        bindOption(twoTimesView, 2);
        bindOption(fiveTimesView, 5);
        bindOption(zeroTimesView, 0);
        // The close view is bound like the others, so tapping it also stores -1 before finishing.
        bindOption(closeView, -1);
    }
}
