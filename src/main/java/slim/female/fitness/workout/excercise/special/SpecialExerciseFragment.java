/*
 * Shows one action from a day's catalog and its ad. In onCreate, loadAction picks the action from
 * the day id held by SpecialExerciseActivity and the index held by WorkoutProgress. onViewCreated,
 * which runs later, binds the views to that action. The fragment is on the default EventBus from
 * onCreate until onDestroy, and in that time onAdLoaded puts placement 5 medium-rectangle ads into
 * the banner container.
 */
package slim.female.fitness.workout.excercise.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdNameHelper;
import com.biz.adlibs.AdmobBannerLoader;
import com.biz.adlibs.AdResult;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.BackKeyHandler;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.video.VideoAdManager;

import com.ixbedor.UploadProxy;

/**
 * Shows the current action of the day chosen in SpecialExerciseActivity. The start button and
 * handleBackKey go through openVideo; the watch button plays the action's video.
 */
public class SpecialExerciseFragment extends Fragment implements BackKeyHandler {

    private ActionView actionView;
    private View startButton;

    private View watchButton;
    private TextView primaryText;
    private TextView secondaryText;
    private ViewGroup bannerContainer;
    /**
     * Position in actionPack.getActions(), taken from WorkoutProgress for the current day id.
     */
    private int actionIndex;
    private ActionItem actionPose;
    private ActionCatalog actionPack;

    private void bindStartButton() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
            }
        });
    }

    private void setupActionView() {
        // Depends on actionPose, which loadAction has already set in onCreate before the view
        // exists.
        actionView.setActionPoseResIds(actionPose.getImageResIds());
        actionView.start();
    }

    private void bindWatchButton() {
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the action's video id to VideoAdManager.prepare; nothing else changes in
                // the fragment.
                VideoAdManager.getInstance().prepare(actionPose.getVideoId());
            }
        });
    }

    private void updateTexts() {
        // Both getters return string resource ids, so setText(int) resolves them against the
        // current resources.
        int title = actionPose.getNameRes();
        primaryText.setText(title);
        int nameAction = actionPose.getDescriptionRes();
        secondaryText.setText(nameAction);
    }

    private void openVideo() {
        // Pauses the shared VideoAdManager first, then asks SpecialExerciseActivity to remove this
        // fragment.
        VideoAdManager.getInstance().onPause();
        SpecialExerciseActivity.removeFragment(getFragmentManager(), this);
    }

    private void loadAd() {
        // The ad context is set up before the loader is created; placement 5 here must match the
        // check in onAdLoaded.
        AdContext.init(getActivity());
        new AdmobBannerLoader(AdType.ADMOB_MEDIUM_RECTANGLE, false).loadAd(5);

    }

    private void showBannerAd(View bannerView) {
        // A View can have only one parent, so it is detached from any earlier one or addView would
        // throw IllegalStateException.
        ViewGroup parent = (ViewGroup) bannerView.getParent();
        if (parent != null) {
            parent.removeView(bannerView);
        }
        bannerContainer.addView(bannerView);
        // The logged name and type are built from AdType.ADMOB_BANNER with placement 5.
        String name = AdNameHelper.getAdName(
                5,
                AdType.ADMOB_BANNER
        );
        UploadProxy.getInstance(WorkoutApplication.getAppContext())
                .logAdStart(
                        WorkoutApplication.getAppContext(),
                        name,
                        5,
                        AdType.ADMOB_BANNER.toString()
                );
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so showBannerAd can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int placementId = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();
        // Events for any other placement or ad type are ignored.
        if (placementId == 5) {
            if (type == AdType.ADMOB_MEDIUM_RECTANGLE) {
                View ad = result.getAdView();
                showBannerAd(ad);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInitializer.init(getActivity(), R.color.colorExerciseStatusBar);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadAction();
        // When ads are removed, nothing is loaded and onAdLoaded shows nothing.
        if (!AdConfig.isAdsRemoved()) {
            loadAd();
        }
    }

    private void loadAction() {
        int dayId = SpecialExerciseActivity.getDayId();
        actionPack = ActionLoader.loadCatalog(dayId);
        actionIndex = WorkoutProgress.getInstance().getDayId(
                dayId);
        // An index outside the catalog's array throws ArrayIndexOutOfBoundsException here.
        actionPose = actionPack.getActions()[actionIndex];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_exercise_detail, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pose animation started in setupActionView before the bus registration is
        // dropped.
        actionView.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionView = view.findViewById(R.id.action_view);
        startButton = view.findViewById(R.id.btn_start);
        watchButton = view.findViewById(R.id.btn_watch);
        primaryText = view.findViewById(R.id.tv_primary);
        secondaryText = view.findViewById(R.id.tv_second);
        bannerContainer = view.findViewById(R.id.banner_container);
        bindStartButton();
        setupActionView();
        bindWatchButton();
        updateTexts();
    }

    /**
     * Takes no arguments because the fragment reads its day from SpecialExerciseActivity's static
     * getDayId.
     */
    public static Fragment newInstance() {
        return new SpecialExerciseFragment();
    }

    @Override
    public boolean handleBackKey(int page) {
        // Any page value opens the video and is reported as handled.
        openVideo();
        return true;
    }
}
