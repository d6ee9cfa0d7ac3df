/*
 * Shows last week's workout records with matching step counts in a RecyclerView, under totals of
 * workout time and steps. onCreate wires the views and an adapter over reportItems, then starts a
 * thread running loadReportData. That method reads WorkoutProgress and StepCounter and posts back
 * through the handler, where reportItems is refilled, updateSummary recomputes totals and the
 * adapter refreshes. Steps are used only on KitKat and later; older versions hide the step labels.
 */
package slim.female.fitness.workout.report;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetix.base.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import slim.female.fitness.workout.AdHelper;
import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.excercise.Progress;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.steps.StepCounter;
import slim.female.fitness.workout.steps.StepRecord;

public class ReportActivity extends BaseActivity {

  public static final String TAG = ReportActivity.class.getSimpleName();
  private RecyclerView recyclerView;
  private ReportAdapter adapter;
  private RelativeLayout bannerLayout;
  private TextView duration;
  private TextView count;
  /**
   * Created while the activity is constructed on the main thread, so posted work runs on the main
   * looper.
   */
  private Handler handler = new Handler();
  /**
   * The same list instance is given to ReportAdapter in onCreate and refilled in place, so change
   * it only on the main thread.
   */
  private ArrayList<ReportItemBean> reportItems = new ArrayList<>();

  /**
   * This runs on a worker thread and fills a new list; the list the adapter holds is replaced and
   * refreshed on the main thread, through the handler.
   */
  private void loadReportData() {
    final ArrayList<ReportItemBean> items = new ArrayList<>();
    Map<Long, Progress> exeMap = WorkoutProgress.getInstance().getLastWeekRecords();
    Log.e(TAG, "exe map size: " + exeMap.size());
    for (Progress progress : exeMap.values()) {
      ReportItemBean reportItem = new ReportItemBean();
      reportItem.setDate(progress.getDate());
      reportItem.setWorkoutTime(progress.getExerciseTime());
      items.add(reportItem);
    }

    // Below KitKat no steps are attached, matching the labels updateSummary hides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Map<Long, StepRecord> stepsMap = StepCounter.getInstance().getRecentHistory();

      // 添加历史步数数据
      for (ReportItemBean reportItem : items) {
        Log.e(TAG, "step size: " + stepsMap.size());
        for (StepRecord stepRecord : stepsMap.values()) {
          // Each workout record takes the steps of the first step record with an equal date; with
          // no match the bean keeps its default steps.
          if (stepRecord.getDate() == reportItem.getDate()) {
            reportItem.setSteps(stepRecord.getSteps());
            break;
          }
        }
      }
    }

    // Reverses the order in which records came out of the workout map.
    Collections.reverse(items);

    handler.post(new Runnable() {
      @Override public void run() {
        // An empty result leaves the list, totals and adapter as they were.
        if (!items.isEmpty()) {
          reportItems.clear();
          reportItems.addAll(items);
          updateSummary();
          adapter.refresh();
        }
      }
    });
  }

  /**
   * Totals are recomputed from reportItems on every call; it touches views, so it runs on the main
   * thread after the list is refilled.
   */
  private void updateSummary() {
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
      findViewById(R.id.tv_report_0).setVisibility(View.GONE);
      findViewById(R.id.tv_report_total_steps).setVisibility(View.GONE);
      findViewById(R.id.tv_report_2).setVisibility(View.GONE);
    }
    int totalSteps = 0;
    long totalTime = 0;
    for (ReportItemBean item : reportItems) {
      totalSteps += item.getSteps();
      totalTime += item.getWorkoutTime();
    }
    duration.setText(TimeUtils.formatDuration(totalTime));
    count.setText(String.valueOf(totalSteps));
  }

  private void setupToolbar() {
    View back = findViewById(R.id.tv_actionbar_back_vg);
    TextView title = (TextView) findViewById(R.id.tv_actionbar_title);
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
    title.setText(getString(R.string.report_title));
  }

  @Override public void onBackPressed() {
    // AdHelper.loadAdsIfEnabled runs before the normal back handling finishes the activity.
    AdHelper.loadAdsIfEnabled();
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
    }
    setupToolbar();

    adapter = new ReportAdapter(reportItems);

    recyclerView = (RecyclerView) findViewById(R.id.rv_report);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    bannerLayout = (RelativeLayout) findViewById(R.id.ll_report_banner);

    duration = (TextView) findViewById(R.id.tv_report_total_time);
    count = (TextView) findViewById(R.id.tv_report_total_steps);

    // Posting waits for layout so the width is known; height keeps a 1026:559 ratio, e.g. width
    // 1080 gives 1080*559/1026 = 588 after truncation.
    bannerLayout.post(new Runnable() {
      @Override public void run() {
        int bannerW = bannerLayout.getWidth();
        int height = (int) (bannerW * 559f / 1026f);
        bannerLayout.getLayoutParams().height = height;
      }
    });

    findViewById(R.id.ll_report_history).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(ReportActivity.this, ReportHistoryActivity.class);
        startActivity(intent);
      }
    });

    // Loading runs off the main thread; results arrive later through the handler.
    new Thread(new Runnable() {
      @Override public void run() {
        loadReportData();
      }
    }).start();
  }
}
