package slim.female.fitness.workout.wlibrary.excercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdNameHelper;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdmobBannerLoader;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.video.VideoAdManager;

/**
 * Shows the action at the saved position of the cached plan. It also answers back presses through
 * BackKeyHandler.
 */
public class ExerciseDetailFragment extends Fragment implements BackKeyHandler {
  /**
   * the position of the current exercise.
   */
  private int position;
  /**
   * current plan.
   */
  private ActionCatalog plan;
  /**
   * current action
   */
  private ActionItem action;
  /**
   * view that plays the action pose pictures.
   */
  private ActionView actionView;
  /**
   * start button.
   */
  private View startButton;
  /**
   * restart button
   */
  private View restartButton;
  private TextView titleView;

  private TextView countView;
  private ViewGroup adContainer;


  /**
   * Called on start, restart or back: pauses the video manager and hands this page
   * over to the activity.
   */
  private void onStartClicked() {
    VideoAdManager.getInstance().onPause();
    MyWorkoutExerciseActivity.removeFragment(getFragmentManager(), this);
  }

  private void loadAds() {
    AdContext.init(getActivity());
    AdmobBannerLoader adRequest =
        new AdmobBannerLoader(AdType.ADMOB_MEDIUM_RECTANGLE, false);
    adRequest.loadAd(5);
  }

  private void initPlan() {
    int dayId = MyWorkoutExerciseActivity.getDayId();
    plan = MyWorkoutExerciseActivity.loadWorkoutPlan(dayId);
    // Progress is stored under dayId + 100, so day 3 reads key 103. The value indexes the plan's
    // actions and must be less than their count.
    int favorId = dayId + 100;
    position = WorkoutProgress.getInstance().getDayId(favorId);
    action = plan.getActions()[position];
  }

  public static Fragment newInstance() {
    return new ExerciseDetailFragment();
  }

  /**
   * bind the listener for start button which will be clicked to start action.
   */
  private void bindStartClick() {
    startButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onStartClicked();
      }
    });
  }

  /**
   * bind action image resource to action view.
   */

  private void bindActionView() {
    int[] images = action.getImageResIds();
    actionView.setActionPoseResIds(images);
    actionView.start();
  }

  /**
   * bind the listener for restart button, which acts like the start button.
   */
  private void bindRestartClick() {
    restartButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onStartClicked();
      }
    });
  }

  /**
   * bind name and description to text views.
   */
  private void updateTexts() {
    int nameRes = action.getNameRes();
    countView.setText(nameRes);
    int descRes = action.getDescriptionRes();
    titleView.setText(descRes);
  }

  private void addAdView(View adView) {
    // A view can have only one parent, so it is detached before being added here. Otherwise
    // addView throws IllegalStateException.
    ViewGroup vg = (ViewGroup) adView.getParent();
    if (vg != null) {
      vg.removeView(adView);
    }
    adContainer.addView(adView);
    String adName = AdNameHelper.getAdName(5,
        AdType.ADMOB_BANNER);
    UploadProxy.getInstance(WorkoutApplication.getAppContext())
        .logAdStart(WorkoutApplication.getAppContext(), adName,
            5,
            AdType.ADMOB_BANNER.toString());
  }

  @Override
  public boolean handleBackKey(int tab) {
    // Every tab is handled, so a back press always reruns the start handler and reports the press as
    // handled.
    onStartClicked();
    return true;
  }

  /**
   * notify the ads slot is loaded.
   */

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAdLoaded(AdLoadedEvent event) {
    int slot = event.getPlacementId();
    AdResult adResult = event.getAdResult();
    AdType adType = adResult.getAdType();
    // Only slot 5 medium rectangle results are placed here. Other events on the shared bus are
    // ignored.
    if (slot == 5
        && adType == AdType.ADMOB_MEDIUM_RECTANGLE) {
      View adView = adResult.getAdView();
      addAdView(adView);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdInitializer
        .init(getActivity(), R.color.colorExerciseStatusBar);
    // Registration lasts from onCreate to onDestroy, so ad events reach this page only in that
    // span.
    EventBus.getDefault().register(this);
    // Needs the day id that the activity read from its intent before this fragment was created.
    initPlan();
    // Ad-free users make no request from this page.
    if(!AdConfig.isAdsRemoved()){
      loadAds();
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return
        inflater.inflate(R.layout.fragment_special_exercise_detail, container, false);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The pose player is released with the fragment, not with its view.
    actionView.release();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    actionView = view.findViewById(R.id.action_view);
    startButton = view.findViewById(R.id.btn_start);
    restartButton = view.findViewById(R.id.btn_watch);
    countView = view.findViewById(R.id.tv_primary);
    titleView = view.findViewById(R.id.tv_second);
    adContainer = view.findViewById(R.id.banner_container);
    bindStartClick();
    // Needs the action set in onCreate and the views found above, so it runs only after they are
    // looked up.
    bindActionView();
    bindRestartClick();
    updateTexts();
  }
}
