/*
 * Shows the user's saved workouts in a vertical list and lets them add new ones through a dialog.
 * onCreate loads TrackingKeys.myWorkouts and hands that list to the adapter. Every later refresh
 * goes through reloadData, which reloads the shared data and then tells the adapter to redraw. It
 * runs on each resume and again after the add dialog reports a new workout. A prompt dialog opens
 * at creation whenever PromptState reports it has not been shown.
 */
package slim.female.fitness.workout.wlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AddWorkoutDialog;
import com.biz.adlibs.PromptDialog;
import com.biz.adlibs.PromptState;
import com.biz.adlibs.TrackingKeys;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class MyWorkoutActivity extends BaseActivity {

    private WorkoutAdapter adapter;

    private ImageView dialogButton;

    /**
     * Builds the launch intent, storing the caller's entry value under the "entry" key.
     */
    public static Intent createIntent(Context context, int entry) {
        Intent intent = new Intent(context, MyWorkoutActivity.class);
        intent.putExtra("entry", entry);
        if (!(context instanceof Activity)) {
            // Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The data is reloaded before refresh so the adapter redraws from the new contents. This needs
     * the adapter created in onCreate, which is why it is only reached from onResume and the
     * dialog callback.
     */
    private void reloadData() {
        TrackingKeys.loadMyWorkouts();
        adapter.refresh();
    }

    private void setupDialogButton() {
        final Activity activity = this;
        dialogButton = (ImageView) findViewById(R.id.my_workout_add);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback reruns reloadData so a workout added in the dialog appears at once
                // without leaving the screen.
                new AddWorkoutDialog(activity, new AddWorkoutDialog.OnWorkoutAddedListener() {
                    @Override
                    public void onWorkoutAdded() {
                        reloadData();
                    }
                }, TrackingKeys.MY_WORKOUT_KEY).show();
            }
        });
    }

    private void setupHeader() {
        View btnBack = findViewById(R.id.btn_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(getString(R.string.my_workouts));
    }

    private void showPromptIfNeeded() {
        if (!PromptState.hasShownPrompt()) {
            PromptDialog dialog = new PromptDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        }
        setupHeader();
        Context context = getApplication();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_workout_recycler);
        recyclerView.setLayoutManager((new LinearLayoutManager(context)));
        // Loaded before the adapter is built because the adapter is given TrackingKeys.myWorkouts
        // directly. onResume then loads it a second time right after creation.
        TrackingKeys.loadMyWorkouts();
        adapter = new WorkoutAdapter(TrackingKeys.myWorkouts);
        recyclerView.setAdapter(adapter);

        setupDialogButton();
        showPromptIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }
}
