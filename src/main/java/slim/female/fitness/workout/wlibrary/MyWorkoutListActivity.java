/*
 * Lists the workouts of one library entry, chosen by the "workout_id" intent extra, and lets a
 * favorite button switch to another screen. A static field points at the newest instance, and each
 * new instance finishes the one before it, so reopening this screen replaces the older copy.
 * onCreate reads the id, loads WorkoutModels.workoutList for it and binds that list to the
 * adapter. loadWorkouts repeats the load and refresh on every resume.
 */
package slim.female.fitness.workout.wlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.WorkoutModels;
import com.obbetix.base.LogUtil;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class MyWorkoutListActivity extends BaseActivity {

    private WorkoutListAdapter adapter;
    private ImageView favoriteButton;
    private RelativeLayout emptyView;
    private int workoutId;

    /**
     * Holds the newest live instance; onCreate finishes whatever it held before replacing it.
     */
    private static MyWorkoutListActivity instance;

    /**
     * Starts false in every new instance, so setupViews shows the off icon at creation.
     */
    private boolean favorite = false;

    private void readWorkoutId() {
        Intent intent = getIntent();
        // Falls back to 1 when the launching intent carries no workout_id.
        workoutId = intent.getIntExtra("workout_id", 1);
        LogUtil.logWithTag("dev", "workoutId =  " + workoutId);
    }

    public static Intent createIntent(Context context, int entry, int workoutId) {
        Intent intent = new Intent(context, MyWorkoutListActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("workout_id",workoutId);
        if (!(context instanceof Activity)) {
            // Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void loadWorkouts() {
        WorkoutModels.loadWorkoutList(workoutId);
        adapter.refresh();
    }

    private void setupViews() {
        View btnBack = findViewById(R.id.btn_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        favoriteButton = (ImageView) findViewById(R.id.favorite_button);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTitle.setText(getString(R.string.my_workout_libraries));
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, closes this screen, then opens the next one from the application
                // context. If favorite is now true it opens the action list; otherwise it opens a
                // fresh copy of this list with entry 0. The createIntent call below adds the
                // new-task flag because the application context is not an Activity.
                favorite = !favorite;
                finish();
                if (favorite) {
                    Intent intent1 = MyWorkoutActionListActivity.createIntent(getApplicationContext(),
                            workoutId, 0, 0, null, true);
                    getApplicationContext().startActivity(intent1);
                } else {
                    Intent intent1 = MyWorkoutListActivity.createIntent(getApplicationContext(),
                            0, workoutId);
                    getApplicationContext().startActivity(intent1);
                }
            }
        });

        if (favorite) {
            favoriteButton.setImageResource(R.drawable.my_workout_favorite_on);
        } else {
            favoriteButton.setImageResource(R.drawable.my_workout_favorite_off);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workout_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        }
        if (instance != null) {
            instance.finish();
        }
        instance = this;
        setupViews();
        // Runs after setupViews. The click handler reads workoutId only when tapped, so it sees
        // the value set here.
        readWorkoutId();
        Context context = getApplication();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager((new LinearLayoutManager(context)));

        // Must precede adapter creation, since the adapter is built on WorkoutModels.workoutList
        // as loaded for this id.
        WorkoutModels.loadWorkoutList(workoutId);
        adapter = new WorkoutListAdapter(WorkoutModels.workoutList);
        recyclerView.setAdapter(adapter);
        emptyView = (RelativeLayout) findViewById(R.id.my_workout_empty);
        // The empty-state layout is hidden here whatever the list holds.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWorkouts();
    }

}
