/*
 * Runs the countdown screen shown between exercises: a 10-second prepare phase or a 30-second rest
 * phase, picked by the "prepare_page" argument. onActivityCreated loads the day's catalog and
 * position, sets the phase length, wires the buttons and starts a CountDownTimer that ticks every
 * 20 ms, redrawing the seconds text and circular progress and sending an AdManager request on each
 * tick. When the countdown ends, or the user skips, ExerciseActivity is asked to show its next
 * page. The timer field doubles as the running flag: startTimer creates one only when it is null,
 * and stopTimer cancels and nulls it, so pause, resume, toggle and the exit dialog all go through
 * these two methods. Ad results arrive over EventBus and either fill the native ad slot or store
 * an interstitial that is shown when the user quits.
 */
package slim.female.fitness.workout.excercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.DataCallback;
import com.biz.adlibs.NativeAdBinder;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.dorrovia.yuandu.YdAppApplication;
import com.dorrovia.yuandu.gameutils.EarnGoldView;
import com.robust.adsource.adsource.AdType;
import com.white.progressview.CircleProgressView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;

import com.obbetix.base.AppState;

public class RestFragment extends Fragment implements BackKeyHandler {

    /**
     * Prepare phase length in milliseconds (10 000), used as totalMillis when the "prepare_page"
     * argument is true.
     */
    private static final long PREPARE_TIME = 10 * 1000;
    /**
     * Rest phase length in milliseconds (30 000), used whenever the prepare flag is false,
     * including when no arguments were passed.
     */
    private static final long REST_TIME = 30 * 1000;
    /**
     * Tick interval in ms handed to CountDownTimer; a 30 000 ms rest gives about 1 500 ticks, each
     * redrawing the UI and calling AdManager.request.
     */
    private static final long TICK_TIME = 20;

    private ActionCatalog workout;
    /**
     * Index into both workout.getActions() and workout.getCounts(), read from WorkoutProgress for
     * the current day.
     */
    private int currentPosition;
    /**
     * Phase length chosen by setPrepareMode or setRestMode; it is the divisor in updateProgress,
     * so it must be set before the first tick.
     */
    private long totalMillis;
    /**
     * Overwritten on every tick, so a timer restarted after pause, toggle or the exit dialog
     * resumes from the last value instead of the full phase length.
     */
    private long remainingMillis;

    private boolean preparePage;

    private Dialog exitDialog;
    private TextView modeText;
    private TextView progressText;
    private ActionView actionView;
    private CircleProgressView timerProgress;
    private TextView countdownText;
    private View quitView;
    private View toggleView;
    private TextView skipButton;

    private ViewGroup nativeAdContainer;

    /**
     * Null whenever the countdown is stopped; startTimer and onFinish both rely on this.
     */
    private RestTimer timer;

    /**
     * Filled by onAdLoaded for placement 9; a later event of the same ad type replaces the earlier
     * one.
     */
    private InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    public RestFragment() {
    }

    public static RestFragment newInstance() {
        return new RestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        modeText = (TextView) view.findViewById(R.id.fragment_rest_mode);
        quitView = view.findViewById(R.id.fragment_rest_quit);
        toggleView = view.findViewById(R.id.fragment_rest_toggle);
        // Activated means "running"; onResume and toggleTimer read this state to decide whether to
        // restart the countdown.
        toggleView.setActivated(true);
        skipButton = (TextView) view.findViewById(R.id.fragment_rest_skip);
        progressText = (TextView) view.findViewById(R.id.fragment_rest_progress_text);
        actionView = (ActionView) view.findViewById(R.id.fragment_rest_pose);
        timerProgress = (CircleProgressView) view.findViewById(R.id.fragment_rest_timer_progress);
        countdownText = (TextView) view.findViewById(R.id.fragment_rest_countdown_text);

        nativeAdContainer = (ViewGroup) view.findViewById(R.id.fragment_rest_ad);
        // Stays hidden unless a Facebook native ad arrives for placement 7.
        nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setupListeners indexes workout with currentPosition, and it copies
        // totalMillis into remainingMillis, so both the catalog and the mode must be set first.
        loadWorkout();
        readArguments();
        if (isPreparePage()) {
            setPrepareMode();
        } else {
            setRestMode();
        }
        setupListeners();
        requestAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdInitializer.init(getActivity(), R.color.colorRestStatusBar);

        // Paired with the unregister in onDestroy, so onAdLoaded keeps receiving events while the
        // fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts from remainingMillis after a pause, unless the toggle or the open exit dialog
        // holds it. When setupListeners already started a timer, this call creates no second one.
        if (toggleView.isActivated() && (exitDialog == null || !exitDialog.isShowing())) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps remainingMillis at the last tick, which the next startTimer resumes
        // from.
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        actionView.stop();

        // Cancels without nulling; onFinish checks the field, not the cancel state.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean handleBackKey(int page) {
        // Only page 1 is handled here; any other value returns false so the caller handles back
        // itself. A showing dialog is dismissed and dropped, otherwise a new one opens and stops
        // the timer.
        if (page == 1) {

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

    private void updateTimerUi(long remainingMillis) {
        updateTimeText(remainingMillis);
        updateProgress(remainingMillis);
        updateActionView(remainingMillis);
    }

    private void skipRest() {
        stopTimer();
        openNextExercise();
    }

    private void toggleTimer() {
        boolean activated = !toggleView.isActivated();
        toggleView.setActivated(activated);
        if (activated) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private void updateTimeText(long remainingMillis) {
        // Integer division truncates: 29 999 ms shows 29, and the final second (999 down to 0 ms)
        // shows 0.
        long remainingSeconds = remainingMillis / 1000;
        countdownText.setText(String.valueOf(remainingSeconds));
    }

    private void updateProgress(long remainingMillis) {
        // Fraction of the phase already elapsed: with totalMillis 30 000 and 7 500 ms left, pass
        // is 0.75, so a progress max of 100 gives 75.
        float pass = 1.0f - remainingMillis * 1.0f / totalMillis;
        timerProgress.setProgress((int) (pass * timerProgress.getMax()));
    }

    private void updateActionView(long remainingMillis) {
        long remainingSeconds = remainingMillis / 1000;

        // Builds the request from the upcoming exercise's count and name plus the phase title; it
        // runs on every 20 ms tick, so the same whole-second value is sent many times in a row.
        ActionItem[] actionItems = workout.getActions();
        int[] actionSeconds = workout.getCounts();
        ActionItem item = actionItems[currentPosition];
        int time = actionSeconds[currentPosition];
        int position = -1;
        if (isPreparePage()) {
            position = R.string.title_prepare;
        } else {
            position = R.string.title_rest;
        }
        AdManager.AdRequestParams adRequestParams = new AdManager.AdRequestParams(
                position, R.string.title_next, time, item.getNameRes());

        AdManager.getInstance().request(remainingSeconds, adRequestParams);

    }

    private void showExitDialog(Activity context) {
        // The confirm action shows an ad and then finishes the activity; the cancel action
        // restarts the countdown from remainingMillis. stopTimer follows show, so the countdown
        // halts while the dialog is open, and onResume checks isShowing so it stays halted after a
        // pause.
        exitDialog = DialogHelper.createConfirmDialog(context,
                0,
                R.string.confirm_exit_when_training,
                null,
                new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialOrReward();
                        context.finish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        startTimer();
                    }
                }
        );
        exitDialog.show();
        stopTimer();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key reads as false, which selects rest mode.
            preparePage = args.getBoolean("prepare_page");
        }
    }

    private void setupListeners() {

        quitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog(getActivity());
            }
        });

        String newText = getResources().getString(R.string.next);
        // toUpperCase without a locale argument uses the device's default locale.
        newText = newText.toUpperCase();
        skipButton.setText(newText);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipRest();
            }
        });

        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTimer();
            }
        });

        // One-based for display: position 0 in a 12-action day shows "1/12 " followed by the
        // action name.
        int currentDayPosition = currentPosition + 1;

        StringBuilder sb = new StringBuilder();

        ActionItem[] actionItems = workout.getActions();
        ActionItem item = actionItems[currentPosition];

        sb.append(currentDayPosition).append("/").append(actionItems.length).append(" ");

        String nameText = getResources().getString(item.getNameRes());
        sb.append(nameText);
        progressText.setText(sb.toString());

        actionView.setActionPoseResIds(item.getImageResIds());
        actionView.start();

        // Resets the countdown to the full phase length before the first timer is created.
        remainingMillis = totalMillis;
        startTimer();
    }

    private void setPrepareMode() {
        modeText.setText(R.string.title_prepare);
        totalMillis = PREPARE_TIME;
    }

    private void setRestMode() {
        modeText.setText(R.string.title_rest);
        totalMillis = REST_TIME;
    }

    private boolean isPreparePage() {
        return preparePage;
    }

    private void loadWorkout() {
        // The stored position must be a valid index into both catalog arrays, or updateActionView
        // and setupListeners fail.
        int dayId = ExerciseActivity.getDayId();
        workout = ActionLoader.loadCatalog(dayId);
        currentPosition = WorkoutProgress.getInstance().getDayId(dayId);
    }

    private int getNativeAdRequestCode() {
        // Placement id that onAdLoaded treats as the native ad slot; 9 is handled there as the
        // interstitial slot.
        return 7;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int requestCode = event.getPlacementId();
        AdResult adResult = event.getAdResult();
        AdType adType = adResult.getAdType();

        // Events for any other placement are ignored; placement 7 accepts only a Facebook native
        // ad.
        if (requestCode == getNativeAdRequestCode()) {
            if (adType == AdType.FB_NATIVE) {
                NativeAd nativeAd = adResult.getNativeAd();
                showNativeAd(nativeAd);
            }

        } else if (requestCode == 9) {
            if (adType == AdType.ADMOB_INTERSTITIAL) {
                adMobInterstitial = adResult.getAdmobInterstitial();
            } else if (adType == AdType.FB_INTERSTITIAL) {
                facebookInterstitial = adResult.getFbInterstitial();
            }
        }
    }

    private void showNativeAd(NativeAd nativeAd) {
        nativeAdContainer.setVisibility(View.VISIBLE);

        new NativeAdBinder().bind(nativeAd, nativeAdContainer);
    }

    private void startTimer() {
        // Clamps a negative leftover to zero so CountDownTimer gets a non-negative duration.
        remainingMillis = Math.max(remainingMillis, 0);
        // A running timer is left alone, so calls from onResume, the toggle and the dialog's
        // cancel action never start two countdowns.
        if (timer == null) {
            timer = new RestTimer(remainingMillis, TICK_TIME);
            timer.start();
            if (toggleView != null) {
                // Keeps the toggle in step when the countdown is restarted from the exit dialog
                // rather than from the toggle itself.
                toggleView.setActivated(true);
            }
        }
        setKeepScreenOn(true);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Nulling lets startTimer build a fresh timer and lets onFinish tell a stopped countdown
        // apart.
        timer = null;
        setKeepScreenOn(false);
    }

    private void requestAd() {
        Random random = new Random();
        // nextInt(10) gives 0..9; the % 10 changes nothing and +1 yields 1..10, so i in 1..4 (40%)
        // selects 5 and 5..10 (60%) selects 6.
        int i = (random.nextInt(10) % (10) + 1);
        YdAppApplication.requestAd(i > 0 && i <= 4 ? 5 : 6, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Every outcome except onProgress clears AppState.enabled.
                AppState.enabled = false;
            }

            @Override
            public void onError(String message) {
                AppState.enabled = false;
            }

            @Override
            public void onCancel(Object obj) {
                AppState.enabled = false;
                try {
                    // Exceptions from the broadcast are printed, not rethrown, so a cancel cannot
                    // crash the fragment.
                    YdAppApplication.getInstance().sendBroadcast(new Intent("awein_seldf"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStepProgress(Object obj, int progress) {
                // Stores the step object and count; showInterstitialOrReward later checks getExtra
                // to decide whether to launch EarnGoldView.
                AppState.setExtra(obj);
                AppState.setCounter(progress);
                AppState.enabled = false;
            }
        });
    }

    private void setKeepScreenOn(boolean on) {
        if (actionView != null) {
            actionView.setKeepScreenOn(on);
        }
    }

    private class RestTimer extends CountDownTimer {

        public RestTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Saving each tick is what lets a later startTimer resume from this point.
            remainingMillis = millisUntilFinished;
            updateTimerUi(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // A null timer means the countdown was stopped, so no final draw or navigation
            // happens; otherwise the UI is drawn once at zero (full progress) before moving on.
            if (timer != null) {
                updateTimerUi(0);
                AdManager.getInstance().showIfReady();
                openNextExercise();
            }
        }
    }

    private void showInterstitialOrReward() {
        // Facebook is preferred over AdMob; EarnGoldView opens only when neither interstitial has
        // loaded and AppState holds an extra, and the caller finishes the activity straight after.
        if (facebookInterstitial != null) {
            facebookInterstitial.show();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show();
        } else {
            if (AppState.getExtra() != null) {
                Intent forCoverIntent = new Intent();
                // NEW_TASK is set on the intent because the activity that launches it is finished
                // immediately afterwards.
                forCoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                forCoverIntent.putExtra("forCover", true);
                forCoverIntent.setClass(getActivity(), EarnGoldView.class);
                EarnGoldView.startActivity(getActivity(), forCoverIntent);
            }
        }
    }

    private void openNextExercise() {
        FragmentActivity act = getActivity();
        // getActivity is null once detached, so navigation is skipped; otherwise the host is
        // assumed to be an ExerciseActivity.
        if (act != null) {
            ExerciseActivity exerciseAct = (ExerciseActivity) act;
            ExerciseActivity.showThirdPage(exerciseAct.getSupportFragmentManager());
        }
    }
}
