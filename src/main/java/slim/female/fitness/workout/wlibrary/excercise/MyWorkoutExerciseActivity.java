/*
 * Runs a workout player screen whose pages are fragments swapped inside one container. Static
 * state (day id, current tab number, cached plan) is shared with the pages, which call the static
 * show and remove methods to move between them. Each of those methods commits a transaction and
 * then tells every PageChangeListener page the old and new tab. onCreate reads the day id and
 * clears the cached plan before the first page is shown, so pages that call loadWorkoutPlan get
 * the chosen day. Back presses go to BackKeyHandler pages along with the current tab instead of
 * closing the screen.
 */
package slim.female.fitness.workout.wlibrary.excercise;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.biz.adlibs.AdManager;
import com.biz.adlibs.WorkoutProgressStore;

import java.io.File;
import java.util.List;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.FileDownloader;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionRepository;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.ExerciseAdFragment;
import slim.female.fitness.workout.excercise.PageChangeListener;
import slim.female.fitness.workout.video.VideoAdManager;
import slim.female.fitness.workout.wlibrary.WorkoutProgress;

public class MyWorkoutExerciseActivity extends BaseActivity {
  /**
   * the id of the day
   */
  private static int dayId;
  /**
   * Number of the visible page, using the same numbers as createFragment's flags; only
   * notifyTabChanged sets it, and static fields outlive this activity instance.
   */
  private static int currentTab;
  /**
   * Static plan cache: it stays set across activity instances until the next onCreate clears it.
   */
  private static ActionCatalog workoutPlan;

  /**
   * Offers the current tab to every page that can react to it.
   */
  private boolean hasActiveTabFragment(FragmentManager fragmentManager) {
    List<Fragment> fragmentList = fragmentManager.getFragments();
    boolean handled = false;
    // The loop does not stop at the first match, so every BackKeyHandler page is asked, even after
    // one has matched.
    for (Fragment f : fragmentList) {
      if (f instanceof BackKeyHandler) {
        BackKeyHandler handler = (BackKeyHandler) f;
        if (handler.handleBackKey(currentTab)) {
          handled = true;
        }
      }
    }
    return handled;
  }

  private static void notifyTabChanged(FragmentManager fragmentManager, int newTabState) {
    // The old value is kept before it is overwritten so listeners receive both, e.g. moving from
    // the prepare page to the exercise page delivers onPageChanged(1, 3).
    int old = currentTab;
    currentTab = newTabState;
    List<Fragment> fragmentList = fragmentManager.getFragments();
    for (Fragment f : fragmentList) {
      if (f instanceof PageChangeListener) {
        PageChangeListener listener = (PageChangeListener) f;
        listener.onPageChanged(old, currentTab);
      }
    }
  }

  /**
   * Maps a page number to a new fragment: 1 prepare, 3 exercise, 4 detail, 5 complete; any other
   * number gives null.
   */
  private static Fragment createFragment(int flag) {
    Fragment f = null;
    if (flag == 3) {
      f = ExerciseFragment.newInstance();
    } else if (flag == 1) {
      f = WorkoutExerciseFragment.newInstance();
    } else if (flag == 4) {
      f = ExerciseDetailFragment.newInstance();
    } else if (flag == 5) {
      f = ExerciseAdFragment.newInstance();
    }
    return f;
  }

  /**
   * Fetches the background music only when the file is not yet in the app's files directory, so
   * later starts reuse the stored copy.
   */
  private void downloadBgm() {
    Application application = getApplication();
    File filesDir = application.getFilesDir();
    File bgmFile = new File(filesDir, "workout_bgm.mp3");
    if (!bgmFile.exists()) {
      FileDownloader dl = new FileDownloader();
      dl.downloadFile("http://media.example/workout_bgm.mp3", bgmFile);
    }
  }

  public static ActionCatalog loadWorkoutPlan(int dayId) {
    // The plan is cached for one run of the player: onCreate drops it, so each start loads the
    // chosen workout as it is now.
    if (workoutPlan != null) {
      return workoutPlan;
    }
    // Each stored row becomes one action plus its count at the same index, so actions[i] pairs
    // with countList[i]; an empty list gives a plan with zero actions.
    List<WorkoutProgress> planList = WorkoutProgressStore.queryAll(dayId);
    int[] countList = new int[planList.size()];
    ActionItem[] actions = new ActionItem[planList.size()];
    int index = 0;
    for (WorkoutProgress plan : planList) {
      actions[index] = ActionRepository.findById(plan.getProgress());
      countList[index] = plan.getCount();
      index++;
    }
    workoutPlan = new ActionCatalog(-1, actions, countList);
    return workoutPlan;
  }

  public static int getDayId() {
    return dayId;
  }

  /**
   * The tab is set to 3, the exercise page's number, after the page is removed.
   */
  public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.remove(fragment);
    ft.commit();
    notifyTabChanged(fragmentManager, 3);
  }

  public static Intent createIntent(Context context, int dayId, int entry) {
    Intent intent = new Intent(context, MyWorkoutExerciseActivity.class);
    intent.putExtra("entry", entry);
    intent.putExtra("day_id", dayId);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  /**
   * @param show whether the prepare page is shown first
   */
  public static void showPreparePage(FragmentManager fragmentManager, boolean show) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    WorkoutExerciseFragment fragment = (WorkoutExerciseFragment) createFragment(1);
    Bundle arg = new Bundle();
    // The flag travels in the fragment arguments, so the fragment can still read it after it is
    // recreated.
    arg.putBoolean("prepare_page", show);
    fragment.setArguments(arg);
    ft.replace(R.id.replace_view, fragment);
    ft.commit();
    notifyTabChanged(fragmentManager, 1);
  }

  private void readDayIdFromIntent() {
    Intent intent = getIntent();
    // A missing extra falls back to day 1.
    dayId = intent.getIntExtra("day_id", 1);
  }

  public static void showCompletePage(FragmentManager fragmentManager) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ExerciseAdFragment fragment = (ExerciseAdFragment) createFragment(5);
    ft.replace(R.id.replace_view, fragment);
    ft.commit();
    notifyTabChanged(fragmentManager, 5);
  }

  public static void showExercisePage(FragmentManager fragmentManager) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ExerciseFragment fragment = (ExerciseFragment) createFragment(3);
    ft.replace(R.id.replace_view, fragment);
    ft.commit();
    notifyTabChanged(fragmentManager, 3);
  }

  public static void showSummaryPage(FragmentManager fragmentManager) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    Fragment fragment = createFragment(4);
    // Unlike the other show methods, this adds over the current page and records a back-stack
    // entry instead of replacing, so the page beneath stays in the container.
    ft.add(R.id.replace_view, fragment);
    ft.addToBackStack(null);
    ft.commit();
    notifyTabChanged(fragmentManager, 4);
  }

  public static int getCurrentTab() {
    return currentTab;
  }

  /**
   * Back presses are only handed to the pages; the activity itself does not go back.
   */
  @Override
  public void onBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Asking a page can itself switch pages: ExerciseDetailFragment.handleBackKey shows a page before it
    // returns.
    hasActiveTabFragment(fragmentManager);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_workout_exercise);
    readDayIdFromIntent();
    // Clearing matters because the cache is static: without it, opening another day would reuse
    // the previous day's plan.
    workoutPlan = null;
    FragmentManager fragmentManager = getSupportFragmentManager();
    // A recreated screen keeps the page that the fragment manager restored.
    if (savedInstanceState == null) {
      showPreparePage(fragmentManager, true);
    }
    // Runs on every create, recreations included, but only downloads when the file is missing.
    downloadBgm();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Ad resources are released together with the screen.
    AdManager.getInstance().release();
  }

  @Override protected void onPause() {
    super.onPause();
    // The video ad manager is paused whenever the screen leaves the foreground, not only when a
    // page is left.
    VideoAdManager.getInstance().onPause();
  }
}
