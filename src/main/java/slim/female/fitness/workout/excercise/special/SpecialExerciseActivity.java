/*
 * Runs a special workout by swapping pages in one container through static helpers that take any
 * FragmentManager. After each transaction is committed, notifyFragments records the new page in
 * static state and tells PageChangeListener fragments the old and new ids. Back presses go only to
 * BackKeyHandler fragments, which receive the current page id. The day id is read from the launch
 * intent and exposed statically, and a background music file is downloaded once if it is not
 * already stored.
 */
package slim.female.fitness.workout.excercise.special;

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
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.ExerciseAdFragment;
import slim.female.fitness.workout.excercise.PageChangeListener;
import slim.female.fitness.workout.video.VideoAdManager;

/**
 * Hosts pages in R.id.content by id: 1 prepare, 3 workout, 4 exercise, 5 ad. dayId and currentPage
 * are static, so all instances share them.
 */
public class SpecialExerciseActivity extends BaseActivity {
    /**
     * Read from the launch intent in onCreate; it is static so that fragments can read it through
     * getDayId without holding the activity.
     */
    private static int dayId;
    // Id of the page currently shown
    private static int currentPage;
    
    /**
     * The flag reaches the rest fragment as the argument prepare_page; the fragment replaces
     * whatever the container holds and records page 1.
     */
    public static void showPrepareFragment(FragmentManager fragmentManager, boolean showBackground) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = createFragment(1);
        Bundle bundle = new Bundle();
        bundle.putBoolean("prepare_page", showBackground);
        fragment.setArguments(bundle);
        transaction.replace(R.id.content, fragment);
        transaction.commit();
        notifyFragments(fragmentManager, 1);
    }
    
    /**
     * currentPage is updated before notifying, and listeners get the previous and the new page id.
     * commit() only schedules the transaction, so the fragments seen here are the ones present
     * before the change.
     */
    private static void notifyFragments(FragmentManager fragmentManager, int pageId) {
        int last = currentPage;
        currentPage = pageId;
        
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof PageChangeListener) {
                ((PageChangeListener)f).onPageChanged(last, currentPage);
            }
        }
    }
    
    /**
     * Any id other than 1, 3, 4 or 5, for example 2, yields null.
     */
    private static Fragment createFragment(int pageId) {
        Fragment fragment = null;
        if (pageId == 1) {
            fragment = SpecialRestFragment.newInstance();
        } else if (pageId == 3) {
            fragment = WorkoutFragment.newInstance();
        } else if (pageId == 4) {
            fragment = SpecialExerciseFragment.newInstance();
        } else if (pageId == 5) {
            fragment = ExerciseAdFragment.newInstance();
        }
        return fragment;
    }
    
    private void downloadBgm() {
        Context context = getApplication();
        File file = new File(context.getFilesDir(), "workout_bgm.mp3");
        // The file is fetched only when it is absent from internal storage, so later launches
        // reuse the stored copy.
        if (!file.exists()) {
            FileDownloader downloader = new FileDownloader();
            downloader.downloadFile("http://media.example/workout_bgm.mp3", file);
        }
    }
    
    public static int getDayId() {
        return dayId;
    }
    
    public static Intent createIntent(Context context, int dayId, int entry) {
        Intent intent = new Intent(context, SpecialExerciseActivity.class);
        intent.putExtra("entry", entry);
        intent.putExtra("day_id", dayId);
        
        // Android requires a new-task flag when an activity is started from a non-Activity context
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        return intent;
    }
    
    /**
     * Every BackKeyHandler fragment receives the call with currentPage, even after another one has
     * returned true; the result is true if any of them did.
     */
    private boolean dispatchBackPressed(FragmentManager fm) {
        boolean b = false;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof BackKeyHandler) {
                if (((BackKeyHandler)fragment).handleBackKey(currentPage)) {
                    b = true;
                }
            }
        }
        return b;
    }
    
    
    public static int getCurrentPage() {
        return currentPage;
    }
    
    /**
     * The workout page replaces the container's content instead of stacking on it, and page 3 is
     * recorded.
     */
    public static void showPage3(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WorkoutFragment fragment = (WorkoutFragment) createFragment(3);
        transaction.replace(R.id.content, fragment);
        transaction.commit();
        notifyFragments(fragmentManager, 3);
    }
    
    private void readDayId() {
        // Falls back to day 1 when the intent carries no day_id.
        dayId = getIntent().getIntExtra("day_id", 1);
    }
    
    public static void showPage4(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = createFragment(4);
        // Added on top of the current page and kept on the back stack
        transaction.add(R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        notifyFragments(fragmentManager, 4);
    }
    
    public static void showPage5(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        ExerciseAdFragment fragment = (ExerciseAdFragment) createFragment(5);
        transaction.replace(R.id.content, fragment);
        transaction.commit();
        notifyFragments(fm, 5);
    }
    
    /**
     * Page 3 is always reported as the new page, whichever fragment is removed; for example,
     * removing the page 4 overlay added by showPage4 notifies listeners with last 4 and current 3.
     */
    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        notifyFragments(fm, 3);
    }
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called and the dispatch result is ignored, so back never
        // closes the activity by itself; leaving depends on a fragment's handler.
        FragmentManager fragmentManager = getSupportFragmentManager();
        dispatchBackPressed(fragmentManager);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        // readDayId runs before the first page is created so that the page sees the new day id.
        readDayId();
        // On recreation the FragmentManager restores its fragments, so the prepare page is added
        // only on a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            showPrepareFragment(getSupportFragmentManager(), true);
        }
        downloadBgm();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad resources held by the shared AdManager are released when this activity is destroyed.
        AdManager.getInstance().release();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is closed whenever the activity leaves the foreground.
        VideoAdManager.getInstance().closeVideo();
    }
    
}
