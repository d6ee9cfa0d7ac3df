/*
 * Runs one exercise of a workout day as a page of the exercise activity. onActivityCreated loads
 * the day's catalog and the saved action index, fills the counter, text, bar and pose frames, then
 * starts a countdown whose ticks redraw progress. When the countdown ends, completeAction moves
 * the saved progress on, saves the duration and opens the next page. Page changes, pause and
 * resume stop and restart the timer and music, and the timer runs only while page 3 is current.
 * Ads reach the fragment as EventBus events, with registration in onCreate and unregistration in
 * onDestroy.
 */
package slim.female.fitness.workout.excercise;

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
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdContext;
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

public class ExerciseFragment extends Fragment implements PageChangeListener, BackKeyHandler {

  /**
   * Position in workoutPlan's actions of the action on screen, read from saved progress for dayId
   * in initWorkout.
   */
  private int actionIndex;
  private ActionCatalog workoutPlan;
  /**
   * Repetitions of the current action. For alternating actions the timer runs twice this many
   * frames.
   */
  private int repeatCount;
  private TextView counterText;
  private TextView progressText;
  private ProgressBar progressBar;
  private ActionView actionView;
  private ActionItem currentAction;
  private ActionTimer timer;
  private InterstitialAd fbInterstitial;
  private View previewButton;
  private View toggleButton;
  private ImageView quitButton;
  private Dialog exitDialog;
  private View bgmButton;
  /**
   * False from the creation of a timer until its completion has run, so resumeWorkout can tell
   * whether completion still has to happen.
   */
  private boolean timerReady;
  private ViewGroup adContainer;
  /**
   * Day taken from ExerciseActivity. getLastIndex compares dayId - 1 with the saved current day
   * index.
   */
  private int dayId;
  /**
   * Copied from currentAction.isVisible(), and makes adjustIndex fold two frames into one
   * repetition.
   */
  private boolean alternateSide;
  private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
  /**
   * Main-looper handler holding the delayed completion post. releaseOnPause clears every message
   * on it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Countdown over the current action's frames, and each tick redraws the whole progress display.
   */
  private class ActionTimer extends CountdownTimer {

    public ActionTimer(int totalFrames, long intervalMs) {
      super(totalFrames, intervalMs);
      // Reset here so that a new timer's completion is not taken as already done.
      timerReady = false;
    }

    @Override
    public void onTick(int currentFrame, int totalFrames) {
      refreshProgress(currentFrame);
    }

    @Override
    public void onFinish() {
      // Completion runs one second after the last tick, and timerReady turns true only after it
      // has run. releaseOnPause removes this pending post, so resumeWorkout completes the action
      // itself if the timer finished but timerReady is still false.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          completeAction();
          timerReady = true;
        }
      }, 1000L);
    }
  }

  /**
   * Each tick moves the pose frame, the text and the bar, then reports the frame to AdManager.
   */
  private void refreshProgress(int frameIndex) {
    setActionProgress(frameIndex);
    updateProgressText(frameIndex);
    updateProgressBar(frameIndex);
    recordProgress(frameIndex);
  }

  private void releaseOnPause() {
    // The pending completion post is dropped here as well, so nothing completes while the page is
    // away.
    stopTimer();
    AdManager.getInstance().stopMusic();
    handler.removeCallbacksAndMessages(null);
  }

  private void setupToggleButton() {
    final AdManager manager = AdManager.getInstance();
    boolean isOn = manager.isVoiceOn();
    toggleButton.setActivated(isOn);
    toggleButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The new state is the opposite of the button's state. On maps to voice mode 3 and off to
        // mode 2.
        boolean activated = !toggleButton.isActivated();
        toggleButton.setActivated(activated);
        int mode = activated ? 3 : 2;
        manager.setVoiceMode(mode);
      }
    });
  }

  /**
   * Alternating actions get twice the frames at 2000 ms each. For 10 repetitions that is 20
   * frames, about 40 s, and for others 10 frames at 1000 ms, about 10 s. getTotalDuration repeats
   * this formula.
   */
  private void startTimer() {
    int totalFrames = currentAction.isVisible() ? repeatCount * 2 : repeatCount;
    long interval = currentAction.isVisible() ? 2000L : 1000L;
    timer = new ActionTimer(totalFrames, interval);
    timer.start();
  }

  private void updateCounter() {
    // One-based position: index 2 of a 12-action plan shows "3/12".
    String count = (getActionIndex() + 1) + "/" + workoutPlan.getActions().length;
    counterText.setText(count);
  }

  private void setupPreviewButton() {
    previewButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ExerciseActivity.showFourthPage(getActivity().getSupportFragmentManager());
      }
    });
  }

  /**
   * The button appears only when workout_bgm.mp3 exists in the app's files directory. A click
   * flips the state, saves it and starts or stops playback to match.
   */
  private void setupBgmButton() {
    final AdManager manager = AdManager.getInstance();
    if (hasBgmFile(getActivity())) {
      bgmButton.setVisibility(View.VISIBLE);
      bgmButton.setActivated(manager.isMusicOn());
      bgmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          boolean on = !bgmButton.isActivated();
          bgmButton.setActivated(on);
          manager.setMusicOn(on);
          if (on) {
            manager.playMusic();
          } else {
            manager.stopMusic();
          }
        }
      });
    } else {
      bgmButton.setVisibility(View.GONE);
    }
  }

  private void setKeepScreenOn(boolean keep) {
    if (actionView != null) {
      actionView.setKeepScreenOn(keep);
    }
  }

  private void launchExercise() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ExerciseActivity.showPreparePage(activity.getSupportFragmentManager(), false);
    }
  }

  /**
   * The confirm runnable shows any loaded interstitial and then finishes the activity. The cancel
   * runnable restarts the countdown. The dialog is kept in exitDialog so handleBackKey can dismiss
   * it.
   */
  private void showQuitDialog(final Activity activity) {
    exitDialog = DialogHelper.createConfirmDialog(activity, 0, R.string.dialog_exit_message, null,
        new Runnable() {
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
    // The countdown is frozen while the dialog is open. The second runnable restarts it through
    // resumeTimer.
    stopTimer();
  }

  private void showInterstitial() {
    // The Facebook interstitial is shown when present and the AdMob one otherwise. When neither
    // has loaded, nothing is shown.
    if (fbInterstitial != null) {
      fbInterstitial.show();
    } else if (adMobInterstitial != null) {
      adMobInterstitial.show();
    }
  }

  private void updateProgressText(int frameIndex) {
    if (getActivity() == null) {
      return;
    }
    Resources resources = getResources();
    int nameRes = currentAction.getNameRes();
    String name = resources.getString(nameRes);
    int index = adjustIndex(frameIndex);
    // The repetition shown is capped at repeatCount. An alternating action at frame 5 shows 3,
    // giving "3/10  " followed by the name.
    String progress = Math.min(index, repeatCount) + "/" + repeatCount + "  " + name;
    progressText.setText(progress);
  }

  private void openNextScreen() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ExerciseActivity.showFifthPage(activity.getSupportFragmentManager());
    }
  }

  private void setActionProgress(int frameIndex) {
    if (actionView != null) {
      actionView.setFrame(frameIndex);
    }
  }

  /**
   * Three outcomes. When canFinishDay holds, the day's index returns to 0 and the all-done signal
   * is sent. When the target is not reached, the next index is saved and the prepare page opens.
   * Otherwise the index returns to 0 and the fifth page opens.
   */
  private void advanceAction() {
    int total = workoutPlan.getActions().length;
    WorkoutProgress progress = WorkoutProgress.getInstance();
    int lastIndex = getLastIndex();
    int currentIndex = getActionIndex();
    if (progress.canFinishDay(lastIndex, currentIndex, total)) {
      // The day-level step runs only when the current day index equals dayId - 1.
      if (isLastAction()) {
        progress.resetProgress();
      }
      progress.setDayId(workoutPlan.getDayId(), 0);
      AdManager.getInstance().onAllPosesDone();
    } else if (!progress.reachedTarget(currentIndex, total)) {
      if (isLastAction()) {
        progress.nextAction();
      }
      int dayId = workoutPlan.getDayId();
      // Saving currentIndex + 1 makes the next initWorkout for this day load the following action.
      progress.setDayId(dayId, currentIndex + 1);
      launchExercise();
    } else {
      if (isLastAction()) {
        progress.advanceDay();
      }
      progress.setDayId(workoutPlan.getDayId(), 0);
      openNextScreen();
      AdManager.getInstance().onAllPosesDone();
    }
  }

  /**
   * Progress is advanced first, then the duration record is saved, then AdManager is told that the
   * action completed.
   */
  private void completeAction() {
    advanceAction();
    saveTotalDuration();
    AdManager.getInstance().onActionCompleted();
  }

  private void setupQuitButton() {
    quitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleBackKey(3);
      }
    });
  }

  /**
   * Sends the raw frame, the repetition derived from it, the side flag and the planned count for
   * this action.
   */
  private void recordProgress(int frameIndex) {
    int half = adjustIndex(frameIndex);
    int[] counts = workoutPlan.getCounts();
    // The count array must have an entry at actionIndex.
    int count = counts[getActionIndex()];
    AdManager.getInstance().recordProgress(frameIndex, half, alternateSide, count);
  }

  private void updateProgressBar(int frameIndex) {
    if (getActivity() == null) {
      return;
    }
    int index = adjustIndex(frameIndex);
    // For 4 of 10 repetitions on a bar whose max is 100, the ratio is 0.4 and the progress is 40.
    float ratio = index * 1.0f / repeatCount;
    int maxValue = progressBar.getMax();
    int progressValue = (int) (ratio * maxValue);
    progressBar.setProgress(progressValue);
  }

  private boolean hasBgmFile(Context context) {
    // A null context, as when the fragment is detached, counts as no music file.
    if (context == null) return false;
    Context appContext = context.getApplicationContext();
    File filesDir = appContext.getFilesDir();
    String bgmName = "workout_bgm.mp3";
    File bgmFile = new File(filesDir, bgmName);
    return bgmFile.exists();
  }

  // Alternating actions run two frames per repetition.
  private int adjustIndex(int frameIndex) {
    // Integer division pairs frames: frames 1 and 2 give 1, and frames 3 and 4 give 2.
    int index = alternateSide ? (frameIndex + 1) / 2 : frameIndex;
    return index;
  }

  private int getActionIndex() {
    return actionIndex;
  }

  /**
   * dayId is one-based, so its zero-based index is dayId - 1.
   */
  private int getLastIndex() {
    return dayId - 1;
  }

  private long getTotalDuration() {
    boolean isAlternate = currentAction.isVisible();
    int totalFrames = isAlternate
        ? repeatCount * 2
        : repeatCount;
    long interval = isAlternate
        ? 2000L
        : 1000L;
    // The int frame count is widened to long by the multiplication, so 20 frames × 2000 ms gives
    // 40000 ms.
    long total = totalFrames * interval;
    return total;
  }

  /**
   * dayId must be read first because it selects both the catalog and the saved index.
   * actions[actionIndex] throws when the saved index is outside the catalog.
   */
  private void initWorkout() {
    dayId = ExerciseActivity.getDayId();
    workoutPlan = ActionLoader.loadCatalog(dayId);
    WorkoutProgress progress = WorkoutProgress.getInstance();
    actionIndex = progress.getDayId(dayId);
    ActionItem[] actions = workoutPlan.getActions();
    ActionItem action = actions[actionIndex];
    currentAction = action;
    repeatCount = ActionCatalog.getRepeatCount(workoutPlan, actionIndex);
    alternateSide = action.isVisible();
  }

  /**
   * True when the saved current day index is this fragment's day, and advanceAction uses that to
   * gate day-level changes.
   */
  private boolean isLastAction() {
    int currDayId = WorkoutProgress.getInstance().getCurrDayIndex();
    int lastIndex = getLastIndex();
    boolean isLast = currDayId == lastIndex;
    return isLast;
  }

  public static Fragment newInstance() {
    return new ExerciseFragment();
  }

  private void showAd(NativeBannerAd nativeBanner) {
    adContainer.setVisibility(View.VISIBLE);
    new NativeAdBinder().bind(nativeBanner, adContainer);
  }

  /**
   * Acts only while page 3 is current. When the timer finished but its delayed completion was
   * dropped by a pause, completion runs here once and timerReady blocks a repeat.
   */
  private void resumeWorkout() {
    int currentPage = ExerciseActivity.getCurrentPage();
    if (currentPage == 3) {
      resumeTimer();
      AdManager manager = AdManager.getInstance();
      manager.playMusic();
      if (timer != null && timer.isFinished() && !timerReady) {
        completeAction();
        timerReady = true;
      }
    }
  }

  /**
   * The screen-on flag is cleared only when a timer exists.
   */
  private void stopTimer() {
    if (timer != null) {
      timer.stop();
      setKeepScreenOn(false);
    }
  }

  /**
   * The screen-on flag is set even when there is no timer yet.
   */
  private void resumeTimer() {
    if (timer != null) {
      timer.start();
    }
    setKeepScreenOn(true);
  }

  private void saveTotalDuration() {
    final long duration = getTotalDuration();
    WorkoutProgress progress = WorkoutProgress.getInstance();
    progress.saveRecordAsync(duration);
  }

  private void setActionPoses() {
    int[] resIds = currentAction.getImageResIds();
    actionView.setActionPoseResIds(resIds);
  }

  /**
   * Requests placement 9 with the AdMob-then-Facebook strategy. The result arrives later through
   * onAdLoaded, and nothing is requested when AdGate.isEnabled(1) is false.
   */
  private void loadInterstitialAd() {
    if (!AdGate.isEnabled(1)) return;
    Activity activity = getActivity();
    AdContext.init(activity);
    ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_THEN_FB).load(9,
        true);
  }

  /**
   * Only page 3 is handled. A back press with the dialog open dismisses it, and otherwise opens
   * it, and both cases consume the key.
   */
  @Override
  public boolean handleBackKey(int pageIndex) {
    if (pageIndex == 3) {
      if (exitDialog != null && exitDialog.isShowing()) {
        exitDialog.dismiss();
        exitDialog = null;
      } else {
        Activity activity = getActivity();
        showQuitDialog(activity);
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onPageChanged(int oldPage, int newPage) {
    // Any new page other than 3 stops the timer and music and clears pending posts.
    if (newPage == 3) {
      resumeWorkout();
    } else {
      releaseOnPause();
    }
  }

  /**
   * initWorkout must run before the rest, since they read currentAction, repeatCount and
   * workoutPlan. The views they fill were found in onViewCreated, which runs earlier.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initWorkout();
    updateCounter();
    updateProgressText(0);
    updateProgressBar(0);
    setActionPoses();
    setupPreviewButton();
    setActionProgress(0);
    setupBgmButton();
    setupToggleButton();
    // The interstitial is requested only when ads are not removed, so showInterstitial then finds
    // both fields null.
    if (!AdConfig.isAdsRemoved()) {
      loadInterstitialAd();
    }
    startTimer();
    setupQuitButton();
  }

  /**
   * Placement 6 with a Facebook native banner is shown in adContainer. Placement 9 stores the
   * interstitial for use on quit. Other placements and types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAdLoaded(AdLoadedEvent event) {
    int adCode = event.getPlacementId();
    AdResult result = event.getAdResult();
    AdType adType = result.getAdType();
    if (adCode == 6) {
      if (adType == AdType.FB_NATIVE_BANNER) {
        NativeBannerAd nativeBanner = result.getNativeBannerAd();
        showAd(nativeBanner);
      }
    } else if (adCode == 9) {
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
    // Registration lets onAdLoaded receive load events for as long as the fragment lives.
    EventBus.getDefault().register(this);
    AdInitializer.init(getActivity(), R.color.colorExerciseStatusBar);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_exrsize, container, false);
  }

  /**
   * The view and timer are released, then nulled, so later calls such as setKeepScreenOn skip
   * them.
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
    if (fbInterstitial != null) {
      fbInterstitial.destroy();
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
    // Leaving the screen stops the timer, the music and the pending completion.
    releaseOnPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resuming restarts the timer and music only if page 3 is current.
    resumeWorkout();
  }

  /**
   * Caches every view the fragment updates. The ad container stays hidden until a native banner
   * arrives.
   */
  @Override
  public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);
    counterText = root.findViewById(R.id.counterText);
    progressText = root.findViewById(R.id.progressText);
    progressBar = root.findViewById(R.id.progressBar);
    actionView = root.findViewById(R.id.actionView);
    previewButton = root.findViewById(R.id.preparePageButton);
    bgmButton = root.findViewById(R.id.bkmButton);
    toggleButton = root.findViewById(R.id.toggleButton);
    adContainer = root.findViewById(R.id.adContainer);
    quitButton = root.findViewById(R.id.quitButton);
    adContainer.setVisibility(View.GONE);
    View toggleContainer = root.findViewById(R.id.toggleContainer);
    toggleContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Swallows clicks on this area.
      }
    });
  }
}
