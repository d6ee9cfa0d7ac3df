/*
 * Runs one timed workout step: it loads the day's plan and saved action index, and picks a 10 s
 * prepare or 30 s exercise duration from the prepare_page argument. It then shows the numbered
 * title and pose animation and counts down in 20 ms ticks, updating the seconds, the circular
 * progress and an AdManager request on each tick. Finishing or skipping hands control to
 * MyWorkoutExerciseActivity.showExercisePage, while pause, lifecycle pauses and the exit dialog
 * stop the countdown and keep remainingMs for a later restart. Interstitial and native ads are
 * requested up front and arrive as EventBus events, and a loaded interstitial is shown when the
 * user confirms exit.
 */
package slim.female.fitness.workout.wlibrary.excercise;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.facebook.ads.NativeAd;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;
import com.white.progressview.CircleProgressView;

import com.obbetix.base.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.DialogHelper;
import slim.female.fitness.workout.excercise.WorkoutProgress;

public class WorkoutExerciseFragment extends Fragment implements BackKeyHandler {

    private TextView stateText;
    private View exitButton;
    private View pauseButton;
    private ActionView actionView;
    private TextView skipButton;
    private TextView countdownText;
    private CircleProgressView progressView;
    private TextView titleText;

    /**
     * Set from the prepare_page argument; it chooses both the countdown length and the state label
     * sent with each ad request.
     */
    private boolean isPreparePage;

    /**
     * Updated on every tick so that a stopped countdown restarts from where it stopped;
     * bindListeners resets it to the full duration.
     */
    private long remainingMs; // 剩余时间
    private long totalDurationMs; // 总的时间

    /**
     * Non-null only while a countdown runs, because stopTimer nulls it; startTimer and
     * RestTimer.onFinish both use that to decide whether to act.
     */
    private RestTimer countDownTimer;
    /**
     * Kept so that handleBackKey can dismiss it and onResume can avoid restarting the timer while
     * it is showing.
     */
    private Dialog exitDialog;

    private ActionCatalog workoutPlan;// 整个workout
    /**
     * Zero-based index used for both getActions() and getCounts(); the title shows it as index +
     * 1.
     */
    private int currentActionIndex;

    // ads
    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Hidden in onViewCreated and made visible only when a native ad is bound.
     */
    private ViewGroup nativeAdContainer;

    public static WorkoutExerciseFragment newInstance() {
        return new WorkoutExerciseFragment();
    }

    public WorkoutExerciseFragment() {
    }

    /**
     * Called on every tick and once with 0 from onFinish, so the display ends at 0 seconds and
     * full progress.
     */
    private void updateTick(long millisUntilFinished) {
        updateCountdownText(millisUntilFinished);
        updateProgress(millisUntilFinished);
        updateActionDisplay(millisUntilFinished);
    }

    /**
     * Stopping first means the cancelled timer cannot run onFinish, so a skip moves on without the
     * finish-time showIfReady call.
     */
    private void skipAction() {
        stopTimer();
        onExerciseFinished();
    }

    /**
     * Activated means running; startTimer resumes from remainingMs because stopTimer leaves the
     * last tick's value in place.
     */
    private void togglePause() {
        boolean isActivated = !pauseButton.isActivated();
        pauseButton.setActivated(isActivated);
        if (isActivated) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private void updateCountdownText(long millisUntilFinished) {
        // Integer division gives whole seconds: 29980 ms shows 29, and anything under 1000 ms
        // shows 0.
        long remainingMs = millisUntilFinished / 1000;
        countdownText.setText(String.valueOf(remainingMs));
    }

    private void updateProgress(long remainingMs) {
        // The 1.0f forces float division; with totalDurationMs 30000 and 7500 ms left, 0.25
        // remains, so progress is 0.75 of getMax(), which is 75 for a max of 100.
        float remainingPercent = remainingMs * 1.0f / totalDurationMs;
        int progressValue = (int) ((1f - remainingPercent) * progressView.getMax());
        progressView.setProgress(progressValue);
    }

    private void updateActionDisplay(long millisUntilFinished) {
        // At 20 ms ticks this request is made about fifty times a second, each time with the whole
        // seconds left.
        long elapseSeconds = millisUntilFinished / 1000;
        final ActionItem[] actions = workoutPlan.getActions();
        final int[] durations = workoutPlan.getCounts();
        final ActionItem item = actions[currentActionIndex];
        // The same index selects the action and its count, so both arrays must be at least
        // currentActionIndex + 1 long.
        final int duration = durations[currentActionIndex];
        int stateTextId = isPreparePage ? R.string.prepare_to_workout : R.string.exercise;
        AdManager.AdRequestParams params = new AdManager.AdRequestParams(stateTextId, R.string.seconds_2, duration, item.getNameRes());
        AdManager.getInstance().request(elapseSeconds, params);
    }

    /**
     * One callback shows any loaded interstitial and finishes the activity, the other restarts the
     * countdown; the timer is stopped after show() so the countdown freezes while the dialog is
     * up.
     */
    private void showExitDialog(final Activity activity) {
        exitDialog = DialogHelper.createConfirmDialog(activity, 0, R.string.quite_complete_wp,
                null, new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                        activity.finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        startTimer();
                    }
                });
        exitDialog.show();

        stopTimer();
    }

    private boolean isPrepareMode() {
        return isPreparePage;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments isPreparePage stays false, so the fragment runs in exercise mode.
        if (args != null) {
            isPreparePage = args.getBoolean("prepare_page");
        }
    }

    /**
     * Needs workoutPlan, currentActionIndex and totalDurationMs already set. For example, index 2
     * in an eight-action plan gives the title "3/8 " followed by the action name, and then the
     * countdown starts from the full duration.
     */
    private void bindListeners() {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog(getActivity());
            }
        });
        String skipString = getResources().getString(R.string.skip).toUpperCase();
        skipButton.setText(skipString);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAction();
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });

        final int pageIndex = currentActionIndex + 1;
        final ActionItem[] actions = workoutPlan.getActions();
        LogUtil.logWithTag("snow", "actions size is " + actions.length);
        LogUtil.logWithTag("snow", "mCurrActionIndex is " + currentActionIndex);

        ActionItem item = actions[currentActionIndex];
        String pageRateString = pageIndex + "/" + actions.length + " ";
        titleText.setText(pageRateString + getResources().getString(item.getNameRes()));
        actionView.setActionPoseResIds(item.getImageResIds());
        actionView.start();

        remainingMs = totalDurationMs;

        startTimer();
    }

    private void showPrepareState() {
        stateText.setText(R.string.prepare_to_workout);
        totalDurationMs = 10000; // ms
    }

    private void showExerciseState() {
        stateText.setText(R.string.exercise);
        totalDurationMs = 30000; // ms
    }

    /**
     * After detach getActivity() returns null and no page change happens.
     */
    private void onExerciseFinished() {
        FragmentActivity ctx = getActivity();

        if (ctx != null) {
            MyWorkoutExerciseActivity.showExercisePage(ctx.getSupportFragmentManager());
        }
    }

    /**
     * On page 1, back closes a showing exit dialog, or otherwise opens it and stops the timer;
     * clearing the field lets onResume restart the timer later.
     */
    @Override
    public boolean handleBackKey(int page) {
        // Page 1 toggles the exit dialog and reports it as handled. All other pages are left to
        // the caller.
        if (page == 1) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            } else {
                showExitDialog(getActivity());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The host activity's day id picks the plan; the saved index is read from WorkoutProgress
     * under key dayId + 100, so day 3 reads key 103.
     */
    private void loadWorkoutDay() {
        int storeDayId = MyWorkoutExerciseActivity.getDayId();
        LogUtil.logWithTag("snow", "dayId is " + storeDayId);

        workoutPlan = MyWorkoutExerciseActivity.loadWorkoutPlan(storeDayId);
        LogUtil.logWithTag("snow", "actions size is " + workoutPlan.getActions().length);

        currentActionIndex = WorkoutProgress.getInstance().getDayId(storeDayId + 100);
    }

    private void showNativeAd(NativeAd nativeAd) {
        nativeAdContainer.setVisibility(View.VISIBLE);
        NativeAdBinder binder = new NativeAdBinder();
        binder.bind(nativeAd, nativeAdContainer);
    }

    /**
     * Order matters: the plan and index come before bindListeners indexes the arrays, and the
     * arguments come before the duration, which must be set before bindListeners copies it and
     * starts the timer. The views exist because onViewCreated has already run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadWorkoutDay();

        readArguments();

        if (isPrepareMode()) {
            showPrepareState();
        } else {
            showExerciseState();
        }

        bindListeners();

        if (!AdConfig.isAdsRemoved()) {
            loadInterstitial();
        }
    }

    /**
     * EventBus delivers this on the main thread, and events for other placements are ignored. The
     * native placement shows only Facebook native ads, while placement 24, the one
     * loadInterstitial requests, stores whichever interstitial type arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int requestId = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType adType = result.getAdType();

        if (requestId == getNativeAdRequestId()) {
            if (adType == AdType.FB_NATIVE) {
                NativeAd nativeAd = result.getNativeAd();
                showNativeAd(nativeAd);
            }
        } else if (requestId == 24) {
            if (adType == AdType.ADMOB_INTERSTITIAL) {
                adMobInterstitial = result.getAdmobInterstitial();
            } else if (adType == AdType.FB_INTERSTITIAL) {
                fbInterstitial = result.getFbInterstitial();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInitializer.init(getActivity(), R.color.colorRestStatusBar);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workout_exercise, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the pose animation and cancels any running countdown so no tick reaches a
        // detached fragment.
        actionView.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if the user had not paused and no exit dialog is up. On the first resume
        // the timer from bindListeners is still running, so startTimer only re-applies
        // keep-screen-on.
        if (pauseButton.isActivated() && (exitDialog == null || !exitDialog.isShowing())) {
            startTimer();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize controls
        stateText = (TextView) view.findViewById(R.id.countdown_text);
        exitButton = view.findViewById(R.id.exit_button);
        pauseButton = view.findViewById(R.id.pause_button);
        // Starting activated means running, which onResume relies on to restart after a lifecycle
        // pause.
        pauseButton.setActivated(true);
        skipButton = (TextView) view.findViewById(R.id.skip_button);
        titleText = (TextView) view.findViewById(R.id.title_text);
        actionView = (ActionView) view.findViewById(R.id.action_gallery_view);
        progressView = (CircleProgressView) view.findViewById(R.id.truly_progress);
        countdownText = (TextView) view.findViewById(R.id.countdown_2);

        nativeAdContainer = (ViewGroup) view.findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);
    }

    private void startTimer() {
        // A negative value is clamped to 0, and a zero-length countdown finishes almost at once
        // and moves to the next page.
        remainingMs = Math.max(remainingMs, 0);
        // A second call while running creates no new timer.
        if (countDownTimer == null) {
            countDownTimer = new RestTimer(remainingMs, 20);
            countDownTimer.start();

            if (pauseButton != null) {
                pauseButton.setActivated(true);
            }
        }
        setKeepScreenOn(true);
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling marks the countdown as stopped for startTimer and onFinish; remainingMs is left
        // untouched so the countdown can resume.
        countDownTimer = null;
        setKeepScreenOn(false);
    }

    private class RestTimer extends CountDownTimer {
        public RestTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Drops a finish that arrives after stopTimer; otherwise it shows the final tick, lets
            // AdManager show a ready ad, then advances.
            if (countDownTimer != null) {
                updateTick(0);
                AdManager.getInstance().showIfReady();
                onExerciseFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMs = millisUntilFinished;
            updateTick(millisUntilFinished);
        }
    }

    /**
     * Only when AdGate allows id 1 does it set up AdContext and ask the composed loader, trying
     * AdMob before Facebook, for placement 24; the result returns through onAdLoaded.
     */
    private void loadInterstitial() {
        AdGate.isEnabled(1);
        if (AdGate.isEnabled(1)) {
            AdContext.init(getActivity());
            ComposedAdStrategy priority = ComposedAdStrategy.ADMOB_THEN_FB;
            ComposedAdLoader loader = ComposedAdLoader.forStrategy(priority);
            int minInterval = 10;
            boolean reset = true;
            loader.load(24, minInterval, reset);
        }
    }

    private void setKeepScreenOn(boolean on) {
        // Keep-screen-on is tied to the action view, and the null check covers calls before
        // onViewCreated has set it.
        if (actionView != null) {
            actionView.setKeepScreenOn(on);
        }
    }

    /**
     * Compared against the placement id in onAdLoaded to recognise native ad results.
     */
    private int getNativeAdRequestId() {
        return 7;
    }

    /**
     * The Facebook interstitial wins when both are loaded, and nothing is shown when neither has
     * arrived.
     */
    private void showInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.show();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show();
        }
    }
}
