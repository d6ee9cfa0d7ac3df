/*
 * Shows an ad screen and, on close or back, shows any loaded interstitial, finishes the host
 * activity and posts CloseDayActivityEvent. onCreate registers with EventBus and, unless ads are
 * removed, starts a composed interstitial load under a fixed request code. Results arrive through
 * onAdLoaded on the main thread and are stored by ad type, and closeAndNotify later shows
 * whichever one is held. The view's container is handed to a ViewItemManager that renders when the
 * view is inflated and refreshes once it exists. onDestroy releases the Facebook ad and
 * unregisters.
 */
package slim.female.fitness.workout.excercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdConfig;
import com.biz.adlibs.ViewItemManager;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.ShareEvent;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdInitializer;
import com.facebook.ads.InterstitialAd;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;

public class ExerciseAdFragment extends Fragment implements BackKeyHandler {

    /**
     * Tags the interstitial load so onAdLoaded keeps only the results that answer it.
     */
    private static final int INTERSTITIAL_REQUEST_CODE = 9;

    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private ViewItemManager adPresenter;

    private void closeAndNotify() {
        // The interstitial is shown before the activity finishes. If nothing has loaded, nothing
        // is shown and the screen still closes.
        showInterstitial();

        getActivity().finish();
        EventBus.getDefault().post(CloseDayActivityEvent.INSTANCE);
    }

    public static Fragment newInstance() {
        return new ExerciseAdFragment();
    }

    private void loadInterstitial() {
        // Initialises the ad context with the activity before the loader is asked for the request.
        AdContext.init(getActivity());
        ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_THEN_FB).load(INTERSTITIAL_REQUEST_CODE, true);
    }

    // The Facebook interstitial takes precedence over the AdMob one.
    private void showInterstitial() {
        if (fbInterstitial != null) {
            fbInterstitial.show();
        } else if (admobInterstitial != null) {
            admobInterstitial.show();
        }
    }

    /**
     * Any page value closes the screen and posts the event as a side effect, and the result is
     * always true.
     */
    @Override
    public boolean handleBackKey(int page) {
        closeAndNotify();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int requestCode = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();
        // Results for other request codes are ignored. A later result of the same type replaces
        // the stored one.
        if (requestCode == INTERSTITIAL_REQUEST_CODE) {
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
        AdInitializer.init(getActivity(), R.color.colorCompleteStatusBar);
        // Registration has to happen before the load starts, so that its result event reaches
        // onAdLoaded. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // With ads removed, nothing is loaded, both fields stay null and showInterstitial does
        // nothing.
        if (!AdConfig.isAdsRemoved()) {
            loadInterstitial();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_ad, container, false);
        // adPresenter is created here and must exist before onViewCreated calls refresh on it.
        adPresenter = new ViewItemManager(view.findViewById(R.id.container));
        adPresenter.render(WorkoutApplication.getAppContext());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Facebook interstitial is released here. The AdMob one gets no matching call.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareClicked(ShareEvent event) {
        FragmentActivity activity = getActivity();
        // The share event can arrive while the fragment has no activity, so the null check skips
        // it then.
        if (activity != null) {
            AdGate.showShare(activity);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close button takes the same path as the back key: show the ad, finish the activity,
        // post the event.
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndNotify();
            }
        });
        adPresenter.refresh();
    }
}
