/*
 * Runs the countdown screen shown between exercises: a 10-second prepare or 30-second exercise
 * timer that drives a numeric countdown, a progress ring and a per-second ad request, then moves
 * to page 3 when it ends. Views are bound in onViewCreated; onActivityCreated then loads the day's
 * actions, picks the duration and starts the timer through setupListeners. Pausing cancels and
 * discards the CountDownTimer but keeps remainingMillis, so resuming builds a new timer from where
 * it stopped. Ad results arrive through EventBus on the main thread and are stored or shown by
 * slot.
 */
package slim.female.fitness.workout.excercise.special;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdInitializer;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;
import com.white.progressview.CircleProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.excercise.DialogHelper;

public class SpecialRestFragment extends Fragment implements BackKeyHandler {


    /**
     * Set from the "prepare_page" argument. It chooses both the title and the total duration, and
     * stays false when no arguments are given.
     */
    private boolean isPreparePage;
    private TextView restLabel;
    private View backButton;
    /**
     * Its activated state means "playing". onResume reads it to decide whether to restart the
     * timer.
     */
    private View playToggle;
    private TextView skipButton;
    private TextView stepLabel;
    private ActionView actionView;
    private CircleProgressView progressRing;
    private TextView countdownText;
    private ActionCatalog actionSet;
    /**
     * Null whenever the countdown is paused or stopped. startTimer only creates a timer when this
     * is null, so repeated start calls never run two timers.
     */
    private RestCountdownTimer countdownTimer;
    private long totalDuration;
    /**
     * Updated on every tick, so a stopped timer can be resumed from the last reported value.
     */
    private long remainingMillis;
    /**
     * Index into the catalog's actions and counts arrays. It must be in range for both arrays.
     */
    private int actionIndex;
    private Dialog exitDialog;
    private ViewGroup adContainer;
    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public static SpecialRestFragment newInstance() {
        return new SpecialRestFragment();
    }

    private void updateDisplays(long remaining) {
        updateCountdownText(remaining);
        updateProgress(remaining);
        updateStepLabel(remaining);
    }

    private void skip() {
        stopTimer();
        goToNextPage();
    }

    /**
     * Flips the activated state first, then acts on the new value: activated starts the timer and
     * deactivated stops it.
     */
    private void togglePlayPause() {
        boolean isPlaying = !playToggle.isActivated();
        playToggle.setActivated(isPlaying);
        if (isPlaying) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    private void updateCountdownText(long remaining) {
        // Integer division truncates, so 2999 ms shows "2" and the whole final second shows "0".
        long seconds = remaining / 1000;
        countdownText.setText(String.valueOf(seconds));
    }

    private void updateProgress(long remaining) {
        int max = progressRing.getMax();
        // Fills the ring as time runs out. For example, with totalDuration 30000, remaining 15000
        // and max 100: (1 - 0.5) * 100 = 50.
        int progress = (int) ((1.0F - remaining * 1.0F / totalDuration) * max);
        progressRing.setProgress(progress);
    }

    /**
     * Runs on every 20 ms tick, so AdManager.request receives the same whole-second value many
     * times per second.
     */
    private void updateStepLabel(long remaining) {
        long seconds = remaining / 1000;
        ActionItem[] actions = actionSet.getActions();
        int[] durations = actionSet.getCounts();
        ActionItem action = actions[actionIndex];
        int duration = durations[actionIndex];
        // The title resource matches the one set by applyPrepareLayout or applyExerciseLayout.
        int restResId = isPreparePage ? R.string.prepare_exercise : R.string.exercise;
        AdManager.AdRequestParams params = new AdManager.AdRequestParams(
                restResId,
                R.string.complete,
                duration,
                action.getNameRes());
        AdManager.getInstance().request(seconds, params);
    }

    /**
     * The first runnable shows any loaded interstitial and closes the activity. The second
     * restarts the countdown. The timer is stopped after the dialog is shown, so the countdown
     * stays frozen while the user decides.
     */
    private void showExitDialog(Activity activity) {
        exitDialog = DialogHelper.createConfirmDialog(
                activity,
                0,
                R.string.exit_confirm_message,
                null,
                new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                        activity.finish();
                    }
                },
                new Runnable() {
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
            // Without arguments the flag keeps its default of false, which gives the 30-second
            // exercise layout.
            isPreparePage = args.getBoolean("prepare_page");
        }
    }

    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog(getActivity());
            }
        });
        String skipText = getResources().getString(R.string.skip);
        skipButton.setText(skipText.toUpperCase());
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip();
            }
        });
        playToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayPause();
            }
        });

        // The label is one-based. For example, actionIndex 2 in a catalog of 12 actions gives
        // "3/12 " followed by the action name.
        int index = actionIndex + 1;
        ActionItem[] actions = actionSet.getActions();
        ActionItem action = actions[actionIndex];

        String count = index + "/" + actions.length + " ";
        String name = getResources().getString(action.getNameRes());
        stepLabel.setText(count + name);

        actionView.setActionPoseResIds(action.getImageResIds());
        actionView.start();

        // This needs totalDuration to be set already, so applyPrepareLayout or applyExerciseLayout
        // must run before this method.
        remainingMillis = totalDuration;
        startTimer();
    }

    private void applyPrepareLayout() {
        restLabel.setText(R.string.prepare_exercise);
        totalDuration = 10 * 1000;
    }

    private void applyExerciseLayout() {
        restLabel.setText(R.string.exercise);
        totalDuration = 30 * 1000;
    }

    private boolean isPreparePage() {
        return isPreparePage;
    }

    private void loadActionSet() {
        // The index comes from WorkoutProgress for the same day id used to load the catalog.
        int dayId = SpecialExerciseActivity.getDayId();
        actionSet = ActionLoader.loadCatalog(dayId);
        actionIndex = WorkoutProgress.getInstance().getDayId(dayId);
    }

    private void showNativeAd(NativeAd ad) {
        adContainer.setVisibility(View.VISIBLE);
        new NativeAdBinder().bind(ad, adContainer);
    }

    /**
     * The order matters: loadActionSet supplies actionSet and actionIndex, and readArguments
     * decides the duration. Both must finish before setupListeners reads them and starts the
     * timer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadActionSet();
        readArguments();
        if (isPreparePage()) {
            applyPrepareLayout();
        } else {
            applyExerciseLayout();
        }
        setupListeners();
        if (!AdConfig.isAdsRemoved()) {
            showInterstitialAd();
        }
    }

    /**
     * Runs on the main thread, so view changes here are allowed. Slot 7 shows only Facebook native
     * ads. Slot 24 stores whichever interstitial type arrived, for later use by showInterstitial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int slot = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();
        if (slot == getNativeAdSlot()) {
            if (type == AdType.FB_NATIVE) {
                NativeAd ad = result.getNativeAd();
                showNativeAd(ad);
            }
        } else if (slot == 24) {
            if (type == AdType.ADMOB_INTERSTITIAL) {
                admobInterstitial = result.getAdmobInterstitial();
            } else if (type == AdType.FB_INTERSTITIAL) {
                fbInterstitial = result.getFbInterstitial();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy.
        AdInitializer.init(getActivity(), R.color.colorRestStatusBar);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_exercise2, container, false);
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
        // The timer is cancelled but the field is not cleared.
        super.onDetach();
        actionView.stop();
        if (countdownTimer != null) {
            countdownTimer.cancel();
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
        // The timer is not restarted if the user had paused it, or while the exit dialog is still
        // open.
        if (playToggle.isActivated() && (exitDialog == null || !exitDialog.isShowing())) {
            startTimer();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restLabel = (TextView) view.findViewById(R.id.restLabel);
        backButton = view.findViewById(R.id.backButton);
        playToggle = view.findViewById(R.id.playToggle);
        playToggle.setActivated(true);
        skipButton = (TextView) view.findViewById(R.id.skipButton);
        stepLabel = (TextView) view.findViewById(R.id.stepLabel);
        actionView = (ActionView) view.findViewById(R.id.actionView);
        progressRing = (CircleProgressView) view.findViewById(R.id.progressRing);
        countdownText = (TextView) view.findViewById(R.id.countdownText);
        adContainer = (ViewGroup) view.findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);
    }

    private int getNativeAdSlot() {
        return 7;
    }

    private void startTimer() {
        // Clamps a negative remainder to zero before it is passed to the CountDownTimer
        // constructor.
        remainingMillis = Math.max(remainingMillis, 0);
        if (countdownTimer == null) {
            // The timer ticks every 20 ms and starts from the saved remaining time, not from the
            // full duration.
            countdownTimer = new RestCountdownTimer(remainingMillis, 20);
            countdownTimer.start();
            if (playToggle != null) {
                playToggle.setActivated(true);
            }
        }
        // The screen stays on only while the countdown runs. stopTimer turns this off again.
        setKeepScreenOn(true);
    }

    private void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = null;
        setKeepScreenOn(false);
    }

    private void showInterstitialAd() {
        // The gate is queried once before the result is used
        AdGate.isEnabled(1);
        if (AdGate.isEnabled(1)) {
            AdContext.init(getActivity());
            // The load is tried with AdMob first and then Facebook. Its result comes back through
            // onAdLoaded on slot 24.
            ComposedAdLoader loader = ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_THEN_FB);
            loader.load(24, 10, true);
        }
    }

    private void setKeepScreenOn(boolean keepScreenOn) {
        if (actionView != null) {
            actionView.setKeepScreenOn(keepScreenOn);
        }
    }

    /**
     * A Facebook interstitial is preferred when both types have been loaded. If neither has
     * loaded, nothing is shown.
     */
    private void showInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.show();
        } else if (admobInterstitial != null) {
            admobInterstitial.show();
        }
    }

    private void goToNextPage() {
        // getActivity returns null once the fragment is detached, so the page switch is skipped
        // then. Otherwise the host must be a SpecialExerciseActivity for the cast to succeed.
        Activity activity = getActivity();
        if (activity != null) {
            SpecialExerciseActivity exerciseActivity = (SpecialExerciseActivity) activity;
            SpecialExerciseActivity.showPage3(exerciseActivity.getSupportFragmentManager());
        }
    }

    @Override
    public boolean handleBackKey(int page) {
        // Only page 1 is handled: it closes an open exit dialog or opens a new one. Any other page
        // returns false.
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

    /**
     * An inner class, so its callbacks read and update the fragment's fields directly.
     */
    private class RestCountdownTimer extends CountDownTimer {

        public RestCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Finishing proceeds only while this timer is still the active one. A timer already
            // cleared by stopTimer does not advance the page.
            if (countdownTimer != null) {
                // Draws the final zero state before the ad step and the page change.
                updateDisplays(0);
                AdManager.getInstance().showIfReady();
                goToNextPage();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            updateDisplays(millisUntilFinished);
        }
    }

}
