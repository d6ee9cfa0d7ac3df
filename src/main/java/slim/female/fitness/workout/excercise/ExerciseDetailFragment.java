/*
 * Shows one exercise's animated poses, name and description, with an optional medium-rectangle ad
 * below. onCreate loads the current day's action list, picks the action at the index kept by
 * WorkoutProgress, registers on the default EventBus and requests the ad unless ads are removed.
 * onViewCreated then looks up the views and fills them from that action. The loaded ad arrives
 * later as an AdLoadedEvent on the main thread and is moved into adContainer. Both buttons and the
 * back key close the fragment the same way, and onDestroy stops the pose animation and unregisters
 * from the bus.
 */
package slim.female.fitness.workout.excercise;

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

import com.ixbedor.UploadProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.video.VideoAdManager;

public class ExerciseDetailFragment extends Fragment implements BackKeyHandler {
    private ViewGroup adContainer;
    private TextView descriptionText;
    private ActionCatalog actionCatalog;
    private TextView titleText;
    /**
     * Index into the catalog's action array, taken from WorkoutProgress for the current day id.
     */
    private int actionIndex;
    private View startButton;
    private View secondButton;
    private ActionView actionView;
    /**
     * Assigned only when ActionLoader returns a catalog; it supplies both the pose images and the
     * text resources.
     */
    private ActionItem actionItem;
    
    /**
     * Calls VideoAdManager before handing this fragment to ExerciseActivity.removeFragment.
     */
    private void openExercise() {
        VideoAdManager.getInstance().closeVideo();
        ExerciseActivity.removeFragment(getFragmentManager(), ExerciseDetailFragment.this);
    }
    
    /**
     * The request uses placement id 5, the same number onAdLoaded filters on, so only the ad
     * requested here is accepted there.
     */
    private void loadAds() {
        AdContext.init(getActivity());
        AdmobBannerLoader request = new AdmobBannerLoader(AdType.ADMOB_MEDIUM_RECTANGLE, false);
        request.loadAd(5);
    }
    
    private void loadActionPlan() {
        int dayId = ExerciseActivity.getDayId();
        actionCatalog = ActionLoader.loadCatalog(dayId);
        
        WorkoutProgress progress = WorkoutProgress.getInstance();
        // WorkoutProgress maps the day id to the position of the action to show; for example, a
        // stored value of 2 selects the third entry of getActions().
        actionIndex = progress.getDayId(dayId);
        
        if (actionCatalog != null) {
            actionItem = actionCatalog.getActions()[actionIndex];
        }
    }
    
    public static Fragment newInstance() {
        return new ExerciseDetailFragment();
    }
    
    private void bindStartClick() {
        // 开始练习
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExercise();
            }
        });
    }
    
    private void applyPoses() {
        // The pose resources are set before start(), so the animation begins on this action's
        // frames.
        actionView.setActionPoseResIds(actionItem.getImageResIds());
        actionView.start();
    }
    
    private void bindSecondClick() {
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExercise();
            }
        });
    }
    
    private void showTexts() {
        int nameRes = actionItem.getNameRes();
        titleText.setText(nameRes);
        
        int descriptionRes = actionItem.getDescriptionRes();
        descriptionText.setText(descriptionRes);
    }
    
    
    private void showAd(View view) {
        // A View can have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        adContainer.addView(view);
        
        // The start is logged under the name built from placement 5 and the banner type, using the
        // application context.
        String adName = AdNameHelper.getAdName(5, AdType.ADMOB_BANNER);
        UploadProxy proxy = UploadProxy.getInstance(WorkoutApplication.getAppContext());
        proxy.logAdStart(WorkoutApplication.getAppContext(), adName,
                5, AdType.ADMOB_BANNER.toString());
        
    }
    
    /**
     * The page id passed in is ignored and true is always returned, so the host treats the back
     * press as consumed once this fragment has been closed.
     */
    @Override
    public boolean handleBackKey(int entry) {
        openExercise();
        return true;
    }
    
    /**
     * Delivered on the main thread because it adds views; events on the default bus for any other
     * placement or ad type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int place = event.getPlacementId();
        AdResult adResult = event.getAdResult();
        final AdType adType = adResult.getAdType();
        
        if (place == 5 && adType == AdType.ADMOB_MEDIUM_RECTANGLE) {
            showAd(adResult.getAdView());
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInitializer.init(getActivity(), R.color.colorExerciseStatusBar);
        // Registration pairs with the unregister in onDestroy, so ad events are received for the
        // fragment's whole lifetime, including the time before its view exists.
        EventBus.getDefault().register(this);
        // The action plan is loaded here, before any view exists, so that onViewCreated can read
        // actionItem.
        loadActionPlan();
        
        if (!AdConfig.isAdsRemoved()) {
            loadAds();
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_detail, container, false);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // actionView is assigned only in onViewCreated, so it stays null if the view was never
        // created.
        if (actionView != null) {
            actionView.release();
        }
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
        startButton = view.findViewById(R.id.start);
        secondButton = view.findViewById(R.id.start_exercise);
        titleText = view.findViewById(R.id.title);
        descriptionText = view.findViewById(R.id.description);
        adContainer = view.findViewById(R.id.ad_container);
        
        // The views are looked up first because each of the following calls writes to them.
        bindStartClick();
        applyPoses();
        bindSecondClick();
        showTexts();
    }
}
