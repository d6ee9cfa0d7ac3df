/*
 * Shows the workout day list with a progress header and fits banner ads into that list.
 * onCreateView binds the views, builds the adapter from AdManager.banners and may request a
 * banner. onResume advances the WorkoutProgress singleton, fills the header from it and refreshes
 * the list. Loaded banners arrive through EventBus in onBannerAdLoaded, are stored in AdManager
 * and trigger a list refresh. The subscription is registered in onCreate and dropped in onDestroy.
 */
package slim.female.fitness.workout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdGate;
import com.google.android.material.appbar.AppBarLayout;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.excercise.WorkoutProgress;

public class WorkoutProgressFragment extends Fragment {

    private ProgressBar progressBar;
    private TextView daysLeftText;
    private TextView percentText;
    private WorkoutListAdapter adapter;
    private ImageView headerImage;

    /**
     * Calls AdManager.initAds again before refreshItems so that the rebuilt list reflects the
     * current ad state; onResume calls it last.
     */
    private void refreshAds(){
        AdManager.initAds();
        adapter.refreshItems();
    }

    /**
     * Reads the singleton afresh on each call, so a current day index of 5 gives a days-left value
     * of "25".
     */
    private void updateProgress(){
        progressBar.setProgress(WorkoutProgress.getInstance().getDayProgressPercent());
        daysLeftText.setText(getString(R.string.days_left,
                String.valueOf(30 - WorkoutProgress.getInstance().getCurrDayIndex())));
        percentText.setText(WorkoutProgress.getInstance().getDayProgressPercent() + "%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onBannerAdLoaded is never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_workout_progress, container, false);

        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.workout_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Runs before the adapter is built, since the adapter takes AdManager.banners as its
        // source.
        AdManager.initAds();

        recyclerView.setAdapter(adapter = new WorkoutListAdapter(AdManager.banners));

        // Scroll the day list so that the current day is in view
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int currDay = WorkoutProgress.getInstance().getCurrDayIndex();
                // Indices past 30 are clamped to 26. The offset is currDay times
                // AdGate.dpToPx(82.0F), so day 5 gives five of those 82 units.
                if (currDay > 30){
                    currDay = 26;
                }
                recyclerView.scrollBy(0, currDay * AdGate.dpToPx(82.0F));
            }
        });

        ((AppBarLayout) view.findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The one shared ScrollState instance is changed and posted again on each offset
                // change, so subscribers read the latest offset with the flag reset to 0.
                ScrollState.instance.scrollOffset = i;
                ScrollState.instance.scrollFlag = 0;
                EventBus.getDefault().post(ScrollState.instance);
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        daysLeftText = (TextView) view.findViewById(R.id.days_left);
        percentText = (TextView) view.findViewById(R.id.percent);
        headerImage = (ImageView) view.findViewById(R.id.header_image);
        view.findViewById(R.id.card_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.refreshItems();
            }
        });

        // A banner is requested only when ads are not removed and AdManager.adsReady is null; any
        // exception is printed so the view is still returned.
        if (!AdConfig.isAdsRemoved()) {
            try {
                if (AdManager.adsReady == null) {
                    loadBannerAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Ads are released before unregistering, both before the superclass teardown.
        AdManager.releaseAds();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerAdLoaded(AdLoadedEvent event){
        int adId = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();
        // Only placement 19, the id that loadBannerAd requests, is handled. Other placements and
        // other ad types are ignored, and in that case the list is not refreshed.
        if(adId == 19){
            if(type == AdType.FB_NATIVE_BANNER){
                AdManager.setFbBanner(result.getNativeBannerAd());
                adapter.refreshItems();
            }else if (type == AdType.ADMOB_BANNER){
                AdManager.setAdmobBanner(result.getAdView());
                adapter.refreshItems();
            }
        }
    }

    private void loadBannerAd() {
        // AdContext is initialised with the hosting activity before the loader runs.
        AdContext.init(getActivity());
        ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY).load(19, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same check as in onCreateView, so a new banner request is made on each
        // resume while adsReady stays null.
        if (!AdConfig.isAdsRemoved() && AdManager.adsReady == null){
            loadBannerAd();
        }
        // A rest day that was opened more than a day ago moves the plan on.
        WorkoutProgress.getInstance().updateProgress();
        // Must follow WorkoutProgress.updateProgress so the header shows the advanced day and
        // percent.
        updateProgress();
        refreshAds();
    }
}
