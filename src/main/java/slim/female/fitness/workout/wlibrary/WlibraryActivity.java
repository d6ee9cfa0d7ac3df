/*
 * Shows the workout library as a vertical list. onCreate loads WorkoutLibraryData.libraryWorkouts
 * and passes that list to the adapter. reloadData reloads the same shared data and refreshes the
 * adapter, and onResume calls it, so the list loads once in onCreate and again in the first
 * onResume.
 */
package slim.female.fitness.workout.wlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.WorkoutLibraryData;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class WlibraryActivity extends BaseActivity {

    private WorkoutLibraryAdapter adapter;

    public static Intent createIntent(Context context, int entry) {
        Intent intent = new Intent(context, WlibraryActivity.class);
        // Builds the launch intent, storing the caller's entry value under the "entry" key.
        intent.putExtra("entry", entry);
        if (!(context instanceof Activity)) {
            // Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Reloads, then refreshes, so the adapter draws the new data. It needs the adapter from
     * onCreate, which always runs before onResume.
     */
    private void reloadData() {
        WorkoutLibraryData.loadLibrary();
        adapter.refresh();
    }

    private void setupViews() {
        View btnBack = findViewById(R.id.btn_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(getString(R.string.workout_library));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlibrary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        }
        setupViews();
        Context context = getApplication();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.library_recycler);
        recyclerView.setLayoutManager((new LinearLayoutManager(context)));
        // Must run before the adapter is built, because the adapter takes
        // WorkoutLibraryData.libraryWorkouts as it stands.
        WorkoutLibraryData.loadLibrary();
        adapter = new WorkoutLibraryAdapter(WorkoutLibraryData.libraryWorkouts);
        recyclerView.setAdapter(adapter);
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
