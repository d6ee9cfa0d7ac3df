/*
 * Runs a workout session by swapping fragments in the R.id.replace_view container, with the page
 * number kept in static fields shared by all instances. onCreate reads the day id and, on a fresh
 * start, shows the rest fragment as the prepare page. The static show and remove methods change
 * the page, and each one calls notifyPageChanged to update currentPage and pass the old and new
 * page to every PageChangeListener fragment. Back presses go only to BackKeyHandler fragments. The
 * activity also downloads a background music file when it is absent, releases the ad manager on
 * destroy and closes video ads on pause.
 */
package slim.female.fitness.workout.excercise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.biz.adlibs.AdManager;

import java.io.File;
import java.util.List;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.FileDownloader;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.video.VideoAdManager;

public class ExerciseActivity extends BaseActivity {
    /**
     * This is static, so getDayId returns the day id of the most recently created instance to any
     * caller.
     */
    private static int dayId;
    /**
     * Page numbers: 1 is rest or prepare, 3 is exercise, 4 is detail and 5 is the ad page. The
     * value stays 0 until the first page is shown.
     */
    private static int currentPage;

    public static void showPreparePage(FragmentManager fm, boolean isFirstInAction) {
        FragmentTransaction transaction = fm.beginTransaction();
        RestFragment restFragment = (RestFragment) createFragment(1);
        Bundle arguments = new Bundle();
        arguments.putBoolean("prepare_page", isFirstInAction);
        restFragment.setArguments(arguments);
        transaction.replace(R.id.replace_view, restFragment);
        transaction.commit();
        // commit() is asynchronous, so the new fragment may not be in getFragments yet; the
        // listeners notified are the fragments already attached.
        notifyPageChanged(fm, 1);
    }

    private static void notifyPageChanged(FragmentManager fm, int targetPage) {
        // The old page is saved before it is overwritten, so listeners get both values, for
        // example (3, 4) when the detail page opens.
        int current = currentPage;
        currentPage = targetPage;
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof PageChangeListener) {
                ((PageChangeListener)fragment).onPageChanged(current, currentPage);
            }
        }
    }

    /**
     * Any other type returns null, and callers cast or add the result without a check, so only 1,
     * 3, 4 and 5 are valid.
     */
    private static Fragment createFragment(int type) {
        if (type == 1) {
            return RestFragment.newInstance();
        }
        if (type == 3) {
            return ExerciseFragment.newInstance();
        }
        if (type == 4) {
            return ExerciseDetailFragment.newInstance();
        }
        if (type == 5) {
            return ExerciseAdFragment.newInstance();
        }
        return null;
    }

    private void downloadBgmIfMissing() {
        File f = new File(getApplication().getFilesDir(), "workout_bgm.mp3");
        // The file is fetched only when it is absent, so later sessions reuse the stored copy.
        if (!f.exists()) {
            FileDownloader downloader = new FileDownloader();
            downloader.downloadFile("http://cdn.example/workout_bgm.mp3", f);
        }
    }

    public static int getDayId() {
        return dayId;
    }

    public static Intent createIntent(Context context, int dayId, int entry) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("day_id", dayId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private boolean dispatchBackPressed(FragmentManager fm) {
        boolean result = false;
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackKeyHandler) {
                BackKeyHandler handler = (BackKeyHandler) fragment;
                // Non-short-circuit | so every BackKeyHandler fragment still receives the back press
                // after an earlier one returns true.
                result = result | handler.handleBackKey(currentPage);
            }
        }
        return result;
    }

    public static int getCurrentPage() {
        return currentPage;
    }

    public static void showThirdPage(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        ExerciseFragment fragment = (ExerciseFragment) createFragment(3);
        transaction.replace(R.id.replace_view, fragment);
        transaction.commit();
        notifyPageChanged(fm, 3);
    }

    private void loadDayId() {
        // If the intent has no "day_id" extra, day 1 is used.
        dayId = getIntent().getIntExtra("day_id", 1);
    }

    public static void showFourthPage(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = createFragment(4);
        // The detail page is added on top and pushed to the back stack rather than replacing the
        // page below, so the exercise fragment stays underneath.
        transaction.add(R.id.replace_view, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        notifyPageChanged(fm, 4);
    }

    public static void showFifthPage(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = createFragment(5);
        transaction.replace(R.id.replace_view, fragment);
        transaction.commit();
        notifyPageChanged(fm, 5);
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        // After any removal the page is reset to 3, whichever fragment was removed.
        notifyPageChanged(fm, 3);
    }

    /**
     * The boolean from dispatchBackPressed is discarded and super is not called, so back never
     * closes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        // Back handling is left to the fragments only
        dispatchBackPressed(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        loadDayId();
        // On recreation the fragment manager restores the fragments, so the prepare page is not
        // added a second time.
        if (savedInstanceState == null) {
            showPreparePage(getSupportFragmentManager(), true);
        }
        downloadBgmIfMissing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad manager is a singleton, so destroying this activity releases it for the whole
        // app.
        AdManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video ad is closed whenever the activity leaves the foreground.
        VideoAdManager.getInstance().closeVideo();
    }
}
