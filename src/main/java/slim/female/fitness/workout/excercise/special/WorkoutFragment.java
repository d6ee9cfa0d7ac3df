/*
 * Runs one timed exercise from a day's session. On activity creation it loads the current action
 * from the catalog, using the activity's day id and the saved index. It then fills the counter,
 * progress text and bar, and starts an ExerciseTimer whose ticks drive refreshProgress. When the
 * timer finishes, a delayed completeWorkout either saves the next index or resets it and opens the
 * completion page, then records the duration. Page changes and lifecycle calls pause or resume the
 * timer and music, but resuming acts only while the activity's current page is 3. Ad results
 * arrive through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package slim.female.fitness.workout.excercise.special;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdGate;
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
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.CountdownTimer;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.DialogHelper;
import slim.female.fitness.workout.excercise.PageChangeListener;
import slim.female.fitness.workout.excercise.WorkoutProgress;

public class WorkoutFragment extends Fragment implements PageChangeListener, BackKeyHandler {
    /**
     * Main-thread handler that holds the delayed completion posted by ExerciseTimer.onFinish;
     * pauseWorkout clears every pending callback on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false by each new ExerciseTimer, so each timer allows one completion whichever path
     * runs it.
     */
    private boolean timerFinished;// 计时结束后是否已处理完成

    private TextView counterText;
    private TextView progressText;
    private ProgressBar progressBar;
    private ActionView actionView;
    private ViewGroup adContainer;
    private ImageView helpImage;
    private View bgmView;

    private View musicButton;
    private View voiceButton;

    /**
     * Copied from currentPose.isVisible(); when true the timer runs two ticks per step and
     * adjustIndex halves the tick count.
     */
    private boolean alternateSide;
    /**
     * Repeat count for the current action, used as the divisor in updateProgressBar; a value of
     * zero would make that fraction NaN or infinite.
     */
    private int totalSteps;
    /**
     * Position of the current action in the session, read from WorkoutProgress for the day id.
     */
    private int currentIndex;
    private int dayId;
    private ActionItem currentPose;
    private ActionCatalog exerciseSession;

    private ExerciseTimer timer;

    /**
     * Only one interstitial is shown on exit, and the Facebook one wins when both have loaded.
     */
    private InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Kept so a second back press can dismiss the dialog instead of opening another.
     */
    private Dialog exitDialog;


    /**
     * Picks the next screen once an action ends. If WorkoutProgress reports the target reached for
     * this index and action count, the day's saved index resets to 0 and the completion page
     * opens. Otherwise the saved index becomes index + 1 and the prepare page opens; for example
     * index 3 in a 10-action session stores 4. The local dayId is taken from the catalog, not from
     * the field.
     */
    private void advancePose() {
        int actionCount;
        int dayId;
        int index;
        actionCount = exerciseSession.getActions().length;
        WorkoutProgress progress = WorkoutProgress.getInstance();
        getLastIndex();
        index = getCurrentIndex();
        // 检查是否到达目标
        if (progress.reachedTarget(index, actionCount)) {
            // 重置进度
            progress.setDayId(exerciseSession.getDayId(), 0);
            // 打开过关界面
            openSpecialList();

            AdManager.getInstance().onAllPosesDone();

        } else {
            // 向前移动
            dayId = exerciseSession.getDayId();
            index++;

            progress.setDayId(dayId, index);

            openSpecialSection();
        }
    }

    /**
     * Does nothing without a timer, and then the keep-screen-on flag is left as it was.
     */
    private void releaseTimer() {
        // 暂停动画
        if (timer != null) {
            timer.stop();
            setKeepScreenOn(false);
        }
    }

    /**
     * The button appears only when workout_bgm.mp3 exists in the app files directory. A click
     * flips its activated state, saves it through setMusicOn, and starts or stops playback to
     * match.
     */
    private void setupMusicToggle() {
        final AdManager manager = AdManager.getInstance();
        // 检查bgm是否存在
        if (hasBgmFile(getActivity())) {
            musicButton.setVisibility(View.VISIBLE);
            // 恢复状态
            musicButton.setActivated(manager.isMusicOn());
            // 设置点击
            musicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOn = !musicButton.isActivated();
                    musicButton.setActivated(isOn);
                    manager.setMusicOn(isOn);
                    if (isOn) {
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

    /**
     * One-based position, so index 2 in an 8-action session shows "3/8".
     */
    private void updateCounter() {
        // 更新计数器
        String text = (getCurrentIndex() + 1) + "/" + exerciseSession.getActions().length;
        counterText.setText(text);
    }

    private void setupVoiceToggle() {
        final AdManager manager = AdManager.getInstance();
        boolean isOn = manager.isVoiceOn();
        voiceButton.setActivated(isOn);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOn = !voiceButton.isActivated();
                voiceButton.setActivated(isOn);
                // Activated maps to voice mode 3 and not activated to 2; the initial state comes
                // from isVoiceOn.
                int tag = isOn ? 3 : 2;
                manager.setVoiceMode(tag);
            }
        });
    }

    /**
     * Null check needed because onDestroy clears actionView while later calls may still arrive.
     */
    private void setKeepScreenOn(boolean isOn) {
        if (actionView != null) {
            actionView.setKeepScreenOn(isOn);
        }
    }

    private void setupDetailButton() {
        bgmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialExerciseActivity.showPage4(getActivity().getSupportFragmentManager());
            }
        });
    }




    /**
     * Returns to the prepare fragment for the next action; skipped when the fragment is detached.
     */
    private void openSpecialSection() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SpecialExerciseActivity.showPrepareFragment(activity.getSupportFragmentManager(), false);
        }
    }

    /**
     * Opens page 5, the page reached when advancePose finds the target met.
     */
    private void openSpecialList() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SpecialExerciseActivity.showPage5(activity.getSupportFragmentManager());
        }
    }

    /**
     * Shows the capped step count, the total and the pose name. For example, an alternating pose
     * with totalSteps 10 at tick 5 shows "3/10", and tick 21 gives 11, which is capped to 10.
     */
    private void updateProgressText(int i) {
        if (getActivity() == null) {
            return;
        }
        Resources res = getResources();
        String step = res.getString(currentPose.getNameRes());
        String text = Math.min(adjustIndex(i), totalSteps) + "/" + totalSteps + "  " + step;
        progressText.setText(text);
    }

    /**
     * The dialog is shown first and then the countdown is halted. Confirming shows any loaded
     * interstitial and finishes the activity. The other callback restarts the countdown through
     * resumeTimer().
     */
    private void showExitDialog(final Activity activity) {
        exitDialog = DialogHelper.createConfirmDialog(activity, 0, R.string.ly_exit,
                null, new Runnable() {
            @Override
            public void run() {
                showInterstitial();
                activity.finish();
            }
        }, new Runnable() {
            @Override
            public void run() {
                resumeTimer();
            }
        });
        exitDialog.show();
        releaseTimer();
    }


    private void updateActionPose(int i) {
        if (actionView != null) {
            actionView.setFrame(i);
        }
    }

    /**
     * With neither ad loaded nothing is shown, and the confirm callback still finishes the
     * activity.
     */
    private void showInterstitial() {
        if (facebookInterstitial != null) {
            facebookInterstitial.show();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show();
        }
    }

    /**
     * Called on every tick; it updates the pose frame, text and bar, then reports to AdManager.
     */
    private void refreshProgress(int i) {
        updateActionPose(i);
        updateProgressText(i);
        updateProgressBar(i);
        reportProgress(i);
    }

    /**
     * advancePose runs first and opens the next fragment. reportDuration still reads this
     * fragment's currentPose and totalSteps, because they are not reloaded here.
     */
    private void completeWorkout() {
        // 保存当前
        advancePose();
        reportDuration();
        AdManager.getInstance().onActionCompleted();
    }

    /**
     * Maps the adjusted tick to the bar's max. For example, tick 4 of 10 on a non-alternating pose
     * with max 100 gives 0.4 * 100 = 40. The fraction is not capped here; ProgressBar itself
     * clamps to its max.
     */
    private void updateProgressBar(int i) {
        if (getActivity() == null) {
            return;
        }
        int count = adjustIndex(i);
        float fraction = 1.0f * count / totalSteps;
        int maxProgress = progressBar.getMax();
        int progress = (int) (fraction * maxProgress);
        progressBar.setProgress(progress);
    }

    /**
     * An alternating pose gets 2 * totalSteps ticks at a 2000 ms interval, otherwise totalSteps
     * ticks at 1000 ms. For example, 10 steps alternating gives 20 ticks of 2 seconds.
     */
    private void startTimer() {
        boolean isVisible = currentPose.isVisible();
        int timerCount = isVisible ? totalSteps * 2 : totalSteps;
        long endTime = isVisible ? 2000 : 1000;
        timer = new ExerciseTimer(timerCount, endTime);
        timer.scheduleTick();
    }

    /**
     * Sends the raw tick, the adjusted count, the alternating flag and this action's entry from
     * getCounts(). That array is indexed by the current action index, the same as the actions
     * array.
     */
    private void reportProgress(int tickTime) {
        AdManager manager = AdManager.getInstance();
        int count = adjustIndex(tickTime);
        int steps[] = exerciseSession.getCounts();
        int duration = steps[getCurrentIndex()];

        manager.recordProgress(tickTime, count, alternateSide, duration);
    }

    /**
     * The container starts hidden in onViewCreated and becomes visible only when a banner is bound
     * here.
     */
    private void showNativeBanner(NativeBannerAd bannerAd) {
        adContainer.setVisibility(View.VISIBLE);
        NativeAdBinder adBinder = new NativeAdBinder();
        adBinder.bind(bannerAd, adContainer);
    }

    /**
     * Keep-screen-on is turned on even when no timer exists.
     */
    private void resumeTimer() {
        if (timer != null) {
            timer.start();
        }
        setKeepScreenOn(true);
    }

    private void resumeWorkout() {
        // Does nothing unless getCurrentPage() returns 3.
        if (SpecialExerciseActivity.getCurrentPage() == 3) {
            // 恢复动画
            resumeTimer();
            // 恢复音乐
            AdManager.getInstance().playMusic();
            // 检查计时器是否到时间
            if (timer != null && timer.isFinished() && !timerFinished) {
                // pauseWorkout drops the delayed completion posted in onFinish, so a timer that
                // finished while paused is completed here on return instead of stalling.
                completeWorkout();
                timerFinished = true;
            }
        }
    }

    /**
     * Saves the full planned duration from getTimerDuration, not the time actually spent, which
     * may include pauses.
     */
    private void reportDuration() {
        WorkoutProgress.getInstance().saveRecordAsync(getTimerDuration());
    }


    private void loadPoses() {
        actionView.setActionPoseResIds(currentPose.getImageResIds());
    }


    /**
     * Requests placement 24 with the AdMob-then-Facebook strategy. The result comes back as an
     * AdLoadedEvent handled in onAdLoaded, case 24.
     */
    private void loadAds() {

        AdGate.isEnabled(1);
        if (AdGate.isEnabled(1)) {
            AdContext.init(getActivity());
            // 加载Admob插页
            ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_THEN_FB)
                    .load(24, 10, true);
        }
    }

    private void setupBackButton() {
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image goes through the same path as page 3, so a second press closes an
                // open dialog.
                handleBackKey(3);
            }
        });
    }

    public static Fragment newInstance() {
        return new WorkoutFragment();
    }

    /**
     * Also removes every pending handler callback, including a completion still waiting out its
     * one-second delay.
     */
    private void pauseWorkout() {
        releaseTimer();
        AdManager.getInstance().stopMusic();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A null context returns false, which hides the music button.
     */
    private boolean hasBgmFile(Context context) {
        if (context == null) {
            return false;
        }
        File baseFilesDir = context.getApplicationContext().getFilesDir();
        File bgmFile = new File(baseFilesDir, "workout_bgm.mp3");
        return bgmFile.exists();
    }

    /**
     * For an alternating action the timer runs twice as many ticks, so the tick is halved, rounding up. For
     * example, 0 gives 0, 5 gives 3 and 19 gives 10. Otherwise the tick is returned unchanged.
     */
    private int adjustIndex(int value) {
        if (alternateSide) {
            int increment = value + 1;
            return increment / 2;
        }
        return value;
    }

    /**
     * Only page 3 is consumed. There a press closes an open exit dialog or opens a new one, and
     * other pages return false so the caller handles them.
     */
    @Override
    public boolean handleBackKey(int page) {
        if (page == 3) {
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

    private int getCurrentIndex() {
        return currentIndex;
    }

    private int getLastIndex() {
        return dayId - 1;
    }

    /**
     * Uses the same tick rule as startTimer: alternating with totalSteps 10 gives 20 * 2000 =
     * 40000 ms, and non-alternating 12 gives 12 * 1000 = 12000 ms. The long interval makes the
     * product long.
     */
    private long getTimerDuration() {
        boolean isVisible = currentPose.isVisible();
        int countDown = isVisible ? totalSteps * 2 : totalSteps;
        long endTime;
        endTime = isVisible ? 2000 : 1000;

        return countDown * endTime;
    }

    @Override
    public void onPageChanged(int oldPage, int newPage) {
        // The old page is ignored. A new page of 3 resumes and any other value pauses.
        if (newPage == 3) {
            resumeWorkout();
        } else {
            pauseWorkout();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSessionData();
        updateCounter();
        updateProgressText(0);
        updateProgressBar(0);
        loadPoses();
        setupDetailButton();
        updateActionPose(0);
        setupMusicToggle();
        setupVoiceToggle();
        if (!AdConfig.isAdsRemoved()) {
            loadAds();
        }
        startTimer();
        setupBackButton();
    }

    /**
     * Inner timer that drives this fragment's progress views and completion through the fragment's
     * fields.
     */
    private class ExerciseTimer extends CountdownTimer {
        public ExerciseTimer(int totalSeconds, long intervalMs) {
            super(totalSeconds, intervalMs);
            timerFinished = false;
        }

        @Override
        public void onTick(int tick, int total) {
            refreshProgress(tick);
        }

        @Override
        public void onFinish() {
            // Completion waits one second on mainHandler, so a pause inside that window cancels it
            // and resumeWorkout runs it later.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    completeWorkout();
                    timerFinished = true;
                }
            }, 1000);
        }
    }


    /**
     * The saved index must fall within the actions array, or reading currentPose throws.
     * totalSteps and alternateSide are both derived from that action.
     */
    private void loadSessionData() {
        dayId=SpecialExerciseActivity.getDayId();
        exerciseSession = ActionLoader.loadCatalog(dayId);
        currentIndex = WorkoutProgress.getInstance().getDayId(dayId);

        currentPose = exerciseSession.getActions()[getCurrentIndex()];

        totalSteps = ActionCatalog.getRepeatCount(exerciseSession, getCurrentIndex());
        alternateSide = currentPose.isVisible();

    }

    /**
     * Runs on the main thread. Placement 6 shows only a Facebook native banner, and placement 24
     * keeps an AdMob or Facebook interstitial. A later result of the same type replaces the
     * earlier one, and other placements are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        final int loadId = event.getPlacementId();
        final AdResult adResult = event.getAdResult();
        AdType typeSwitch = adResult.getAdType();

        switch (loadId) {
            case 6:
                // 显示Banner


                if (typeSwitch == AdType.FB_NATIVE_BANNER) {
                    NativeBannerAd bannerAd = adResult.getNativeBannerAd();
                    showNativeBanner(bannerAd);
                }
                break;
            case 24:
                // 保存IP的引用


                if (typeSwitch == AdType.ADMOB_INTERSTITIAL) {
                    adMobInterstitial = adResult.getAdmobInterstitial();
                }

                if (typeSwitch == AdType.FB_INTERSTITIAL) {
                    facebookInterstitial = adResult.getFbInterstitial();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so ad events reach this fragment for its whole
        // life.
        EventBus.getDefault().register(this);
        AdInitializer.init(getActivity(), R.color.colorExerciseStatusBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedDatas) {
        return inflater.inflate(R.layout.sp_fragment_excercise, container, false);
    }

    /**
     * Nulling actionView and timer makes later setKeepScreenOn, releaseTimer and resumeTimer calls
     * skip their work.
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

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops the timer and music and drops any pending completion.
        pauseWorkout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only takes effect while the activity reports page 3.
        resumeWorkout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedDatas) {
        super.onViewCreated(view, savedDatas);
        counterText = (TextView) view.findViewById(R.id.counter);
        progressText = (TextView) view.findViewById(R.id.progress_name);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        actionView = (ActionView) view.findViewById(R.id.action);
        bgmView = view.findViewById(R.id.bgm);
        musicButton = view.findViewById(R.id.sound);
        voiceButton = view.findViewById(R.id.music);
        helpImage = (ImageView) view.findViewById(R.id.back);
        adContainer = (ViewGroup) view.findViewById(R.id.ly_native_ad_container);
        // Hidden until a Facebook native banner arrives on placement 6.
        adContainer.setVisibility(View.GONE);
        // 拦截点击，防止穿透到下层
        view.findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


}
