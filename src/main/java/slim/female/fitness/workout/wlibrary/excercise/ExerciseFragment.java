/*
 * Runs one exercise of a workout day. It loads the day's plan and the saved action index, then
 * counts repetitions with a countdown timer whose ticks drive the pose frame, text, progress bar
 * and saved progress. When the timer finishes, it records the duration and either advances the
 * saved index and opens the prepare page, or resets it and opens the complete page. Work pauses
 * and resumes with the fragment lifecycle and page changes, where page 3 is the active one. Ads
 * arrive through EventBus, and a loaded interstitial is shown when the user confirms exit.
 */
package slim.female.fitness.workout.wlibrary.excercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.NativeAdBinder;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.CountdownTimer;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.DialogHelper;
import slim.female.fitness.workout.excercise.PageChangeListener;
import slim.female.fitness.workout.excercise.WorkoutProgress;

public class ExerciseFragment extends Fragment implements PageChangeListener, BackKeyHandler {
    private Dialog exitDialog;
    /**
     * Created by startTimer and set to null in onDestroy, so every use first checks for null.
     */
    private ExerciseTimer timer;
    /**
     * Main-thread handler; pauseExercise clears every pending callback on it, including the
     * delayed completion posted by ExerciseTimer.onFinish.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copied from currentAction.isVisible(); when true the timer runs two ticks per repetition and
     * halveIfNeeded turns ticks back into repetitions.
     */
    private boolean halfCount;
    private ActionCatalog workout;
    private int repeatCount;
    /**
     * Day id from the activity; this day's saved action index is stored under the key position +
     * 100.
     */
    private int position;
    private int actionIndex;
    /**
     * Guards completeAction so it runs once per timer; each new ExerciseTimer clears it and each
     * completion path sets it.
     */
    private boolean timerDone;

    private ActionItem currentAction;

    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Uses the target check on the current index to choose between finishing the day and moving to
     * the next action, storing the new index first so the next fragment's loadWorkout reads it.
     */
    private void nextAction() {
        int actionCount = workout.getActions().length;
        WorkoutProgress progress = WorkoutProgress.getInstance();
        int dayId = getPrevPosition();
        int actionIndex = getActionIndex();
        if (progress.reachedTarget(actionIndex, actionCount)) {
            // Resetting to 0 makes the next run of this day start again from the first action.
            progress.setDayId(position + 100, 0);
            showCompletePage();
            AdManager.getInstance().onAllPosesDone();
        } else {
            progress.setDayId(position + 100, actionIndex + 1);
            openPreparePage();
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.stop();
            // The screen-on flag is cleared only when a timer exists to stop.
            keepScreenOn(false);
        }
    }

    /**
     * The music toggle is shown only when workout_bgm.mp3 exists in the app files directory; its
     * activated state mirrors the manager's music flag and each click flips it and starts or stops
     * playback.
     */
    private void setupSoundButton() {
        AdManager manager = AdManager.getInstance();
        if (isBgmDownloaded(getActivity())) {
            musicButton.setVisibility(View.VISIBLE);
            boolean bgmOn = manager.isMusicOn();
            musicButton.setActivated(bgmOn);
            musicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean activated = !musicButton.isActivated();
                    musicButton.setActivated(activated);
                    manager.setMusicOn(activated);
                    if (activated) {
                        manager.playMusic();
                    } else {
                        manager.stopMusic();
                    }
                }
            });
        } else {
            musicButton.setVisibility(View.GONE);
        }
    }

    private void updatePositionText() {
        // Shows a 1-based position, e.g. index 2 of 10 actions gives "3/10".
        String text = "" + (getActionIndex() + 1) + '/' + workout.getActions().length;
        positionText.setText(text);
    }

    private void setupVoiceButton() {
        AdManager manager = AdManager.getInstance();
        boolean soundOn = manager.isVoiceOn();
        soundButton.setActivated(soundOn);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean activated = !soundButton.isActivated();
                soundButton.setActivated(activated);
                // The toggle maps its activated state to voice mode 3 and its inactive state to
                // mode 2.
                int mode = activated ? 3 : 2;
                manager.setVoiceMode(mode);
            }
        });
    }


    /**
     * The screen-on flag lives on actionView, so this does nothing once onDestroy has nulled it.
     */
    private void keepScreenOn(boolean on) {
        if (actionView != null) {
            actionView.setKeepScreenOn(on);
        }
    }

    private void setupDetailButton() {
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWorkoutExerciseActivity.showSummaryPage(getActivity().getSupportFragmentManager());
            }
        });
    }

    private void openPreparePage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyWorkoutExerciseActivity.showPreparePage(activity.getSupportFragmentManager(), false);
        }
    }

    private void showCompletePage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MyWorkoutExerciseActivity.showCompletePage(activity.getSupportFragmentManager());
        }
    }

    private void updateProgressText(int progress) {
        // getResources needs an attached fragment, so a detached fragment skips the update.
        if (getActivity() == null) {
            return;
        }
        String exerciseName = getResources().getString(currentAction.getNameRes());
        int countedRepeat = halveIfNeeded(progress);
        // Capped so the count never shows more than the target, e.g. halfCount with tick 5 gives
        // (5+1)/2 = 3, shown as "3/10  " plus the name when repeatCount is 10.
        int adjustedRepeat = Math.min(countedRepeat, repeatCount);
        String text = "" + adjustedRepeat + '/' + repeatCount + "  " + exerciseName;
        progressText.setText(text);
    }

    /**
     * The timer stops only after the dialog is shown. Cancelling restarts it through resumeTimer,
     * while confirming shows an interstitial if one has loaded and then finishes the activity.
     */
    private void showExitDialog(final Activity activity) {
        exitDialog = DialogHelper.createConfirmDialog(activity, 0,
                R.string.dialog_exit_message, null,
                new Runnable() {
                    @Override
                    public void run() {
                        ExerciseFragment.this.showInterstitial();
                        activity.finish();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        resumeTimer();
                    }
                });

        exitDialog.show();
        stopTimer();
    }

    private void setActionProgress(int progress) {
        if (actionView != null) {
            actionView.setFrame(progress);
        }
    }

    /**
     * The Facebook interstitial wins when both have loaded; with neither loaded nothing is shown.
     */
    private void showInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.show();
        } else if (admobInterstitial != null) {
            admobInterstitial.show();
        }
    }


    /**
     * Called on every timer tick with the raw tick number.
     */
    private void updateProgress(int progress) {
        setActionProgress(progress);
        updateProgressText(progress);
        updateProgressBar(progress);
        saveProgress(progress);
    }

    /**
     * Navigation happens before the duration is saved and the manager is told the action ended.
     */
    private void completeAction() {
        nextAction();
        saveDuration();
        AdManager.getInstance().onActionCompleted();
    }

    private void updateProgressBar(int progress) {
        if (getActivity() == null) {
            return;
        }
        int countedRepeat = halveIfNeeded(progress);
        // The 1.f forces float division; integer division would stay 0 until the last repetition.
        // E.g. tick 7 with halfCount gives 4, and 4 / 10 on a max of 100 gives 40.
        float percent = 1.f * countedRepeat / repeatCount;
        int value = (int) (progressBar.getMax() * percent);
        progressBar.setProgress(value);
    }


    private ProgressBar progressBar;
    private TextView progressText;
    private ActionView actionView;
    private TextView positionText;
    private View detailButton;
    private View musicButton;
    private View soundButton;
    private ImageView coverImage;

    /**
     * Visible actions get repeatCount * 2 ticks at 2000 ms and others repeatCount ticks at 1000
     * ms, e.g. repeatCount 10 gives 20 ticks or 10 ticks. Building the timer also clears
     * timerDone.
     */
    private void startTimer() {
        boolean timing = currentAction.isVisible();
        int total = timing ? repeatCount * 2 : repeatCount;
        long tick = timing ? 2000 : 1000;
        timer = new ExerciseTimer(total,
                tick);
        timer.scheduleTick();
    }

    private void saveProgress(int progress) {
        int finished = halveIfNeeded(progress);
        AdManager manager = AdManager.getInstance();
        // Records the raw tick, the counted repetitions, the halving flag and the plan's count for
        // the current action.
        manager.recordProgress(progress, finished, halfCount, workout.getCounts()[getActionIndex()]);
    }

    private boolean isBgmDownloaded(Context context) {
        // A detached fragment has no context, so the button is hidden.
        if (context == null) {
            return false;
        }
        File filesDir = context.getApplicationContext().getFilesDir();
        File filterFile = new File(filesDir, "workout_bgm.mp3");
        return filterFile.exists();
    }

    /**
     * Rounds up when halving, so ticks 1 and 2 both count as repetition 1, and ticks 3 and 4 as
     * repetition 2.
     */
    private int halveIfNeeded(int progress) {
        if (halfCount) {
            progress += 1;
            progress /= 2;
        }
        return progress;
    }

    private int getActionIndex() {
        return actionIndex;
    }

    private int getPrevPosition() {
        return position - 1;
    }

    /**
     * Same tick count and interval as startTimer. The 1000L makes the second conditional long, so
     * the product is computed in long: visible with repeatCount 10 gives 20 * 2000 = 40000 ms,
     * otherwise 10 * 1000 = 10000 ms.
     */
    private long getDuration() {
        boolean timing = currentAction.isVisible();
        return (timing ? repeatCount * 2 : repeatCount) * (timing ? 2000 : 1000L);
    }

    public static Fragment newInstance() {
        return new ExerciseFragment();
    }

    /**
     * Must run before any view setup, since the later steps read workout, currentAction and
     * repeatCount. The saved index must be within the plan's action array or the lookup throws.
     */
    private void loadWorkout() {
        position = MyWorkoutExerciseActivity.getDayId();
        workout = MyWorkoutExerciseActivity.loadWorkoutPlan(position);
        WorkoutProgress progress = WorkoutProgress.getInstance();
        actionIndex = progress.getDayId(100 + position);
        currentAction = workout.getActions()[actionIndex];
        repeatCount = ActionCatalog.getRepeatCount(workout, actionIndex);
        halfCount = currentAction.isVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_workout_exercise, container, false);
    }

    /**
     * Dropping the handler's callbacks can cancel a pending completion from onFinish;
     * resumeExercise catches that case through timer.isFinished() and timerDone.
     */
    private void pauseExercise() {
        stopTimer();
        AdManager.getInstance().stopMusic();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The container stays hidden from onViewCreated until a native banner arrives.
     */
    private void showNativeBanner(NativeBannerAd nativeBanner) {
        adContainer.setVisibility(View.VISIBLE);
        new NativeAdBinder().bind(nativeBanner, adContainer);
    }

    /**
     * The screen is kept on even when no timer exists yet.
     */
    private void resumeTimer() {
        if (timer != null) {
            timer.start();
        }
        keepScreenOn(true);
    }

    /**
     * The exercise only resumes while the current tab is 3, the same page value that handleBackKey and
     * onPageChanged act on.
     */
    private void resumeExercise() {
        if (MyWorkoutExerciseActivity.getCurrentTab() == 3) {
            resumeTimer();
            AdManager manager = AdManager.getInstance();
            manager.playMusic();
            if (timer != null && timer.isFinished() && !timerDone) { // timer finished but the action was not completed yet
                completeAction();
                timerDone = true;
            }
        }
    }

    /**
     * Only page 3 consumes the back key. A second press while the dialog is showing dismisses it
     * and drops the reference without calling resumeTimer directly.
     */
    @Override
    public boolean handleBackKey(int srcPage) {
        if (srcPage == 3) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            } else {
                showExitDialog(getActivity());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageChanged(int oldPage, int newPage) {
        // Any other page pauses timer, music and pending callbacks.
        if (newPage == 3) {
            resumeExercise();
        } else {
            pauseExercise();
        }
    }

    /**
     * Stores the full planned duration from getDuration, not the time actually spent.
     */
    private void saveDuration() {
        long duration = getDuration();
        WorkoutProgress progress = WorkoutProgress.getInstance();
        progress.saveRecordAsync(duration);
    }

    private void setActionPoses() {
        actionView.setActionPoseResIds(currentAction.getImageResIds());
    }

    private void loadAds() {
        AdGate.isEnabled(1);
        if (AdGate.isEnabled(1)) {
            AdContext.init(getActivity());
            // Placement 24 is the id that onAdLoaded stores interstitials for; results come back
            // asynchronously through the event bus.
            ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_THEN_FB)
                    .load(24, 10, true);
        }
    }

    /**
     * Tapping the cover behaves like a back press on page 3, opening or closing the exit dialog.
     */
    private void setupStartButton() {
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackKey(3);
            }
        });
    }

    /**
     * Tick callbacks drive all per-repetition updates; completion is posted to the shared handler
     * so a pause can drop it.
     */
    private class ExerciseTimer extends CountdownTimer {
        public ExerciseTimer(int second, long interval) {
            super(second, interval);
            // Clears the flag so this new timer can complete its action once.
            timerDone = false;
        }

        @Override
        public void onTick(int tick, int leftSeconds) {
            updateProgress(tick);
        }

        @Override
        public void onFinish() {
            // Completion waits 1000 ms before leaving the page; if a pause clears the handler
            // first, resumeExercise completes the action instead.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    completeAction();
                    timerDone = true;
                }
            }, 1000);
        }
    }

    /**
     * Delivered on the main thread, so it may change views directly. Placement 6 shows a Facebook
     * native banner, placement 24 stores an AdMob or Facebook interstitial for showInterstitial,
     * and other placements or types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int requestId = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType adType = result.getAdType();
        if (requestId == 6) {
            if (adType == AdType.FB_NATIVE_BANNER) {
                showNativeBanner(result.getNativeBannerAd());
            }
        } else if (requestId == 24) {
            if (adType == AdType.ADMOB_INTERSTITIAL) {
                admobInterstitial = result.getAdmobInterstitial();
            } else if (adType == AdType.FB_INTERSTITIAL) {
                fbInterstitial = result.getFbInterstitial();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy, or the bus keeps delivering
        // to a dead fragment.
        EventBus.getDefault().register(this);
        AdInitializer.init(getActivity(), R.color.colorExerciseStatusBar);
    }

    /**
     * Views are already bound in onViewCreated by this point. The timer is built here but only
     * started by resumeTimer, through onResume or a change to page 3.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadWorkout();
        updatePositionText();
        updateProgressText(0);
        updateProgressBar(0);
        setActionPoses();
        setupDetailButton();
        setActionProgress(0);
        setupSoundButton();
        setupVoiceButton();
        // The ad request is skipped entirely when ads have been removed.
        if (!AdConfig.isAdsRemoved()) {
            loadAds();
        }
        startTimer();
        setupStartButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes when the activity's current tab is 3.
        resumeExercise();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseExercise();
    }

    /**
     * The timer is cancelled and then set to null, so later calls to stopTimer and resumeTimer do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionView != null) {
            actionView.release();
        }
        if (timer != null) {
            timer.cancel();
        }
        actionView = null;
        timer = null;
        // The Facebook interstitial is destroyed here.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Binds every view field used by the rest of the fragment; all of them are read after this
     * runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positionText = view.findViewById(R.id.position_text);
        progressText = view.findViewById(R.id.progress_text);
        progressBar = view.findViewById(R.id.progress_bar);
        actionView = view.findViewById(R.id.action_view);
        detailButton = view.findViewById(R.id.start_btn);
        musicButton = view.findViewById(R.id.music);
        soundButton = view.findViewById(R.id.sound);
        coverImage = view.findViewById(R.id.img_cover);

        adContainer = view.findViewById(R.id.ad_container);
        // Hidden until onAdLoaded binds a native banner into it.
        adContainer.setVisibility(View.GONE);

        // An empty click listener makes the root consume taps, so they do not reach views behind
        // it.
        view.findViewById(R.id.guide_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });
    }

    /**
     * Holds the native banner view bound by showNativeBanner.
     */
    private ViewGroup adContainer;
}
