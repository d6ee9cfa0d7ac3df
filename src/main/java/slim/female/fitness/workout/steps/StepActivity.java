/*
 * Shows the step record screen with a back button, a settings button and one optional banner ad.
 * onCreate sets the layout and registers the activity with the default EventBus. Unless ads are
 * removed, it also hides the ad container and asks ComposedAdLoader for an ad. The result arrives
 * later as an AdLoadedEvent, which onAdLoaded handles on the main thread. onDestroy undoes the
 * EventBus registration made in onCreate.
 */
package slim.female.fitness.workout.steps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.AdLoadedEvent;
import com.google.android.gms.ads.AdView;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.AdHelper;
import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class StepActivity extends BaseActivity {
    //ad
    private ViewGroup adContainer;
    private View adPlaceholder;
    /**
     * Stores the entry value as the "entry" extra. NEW_TASK is added for non-Activity contexts
     * because Android requires it to start an activity from outside an activity task.
     */
    public static Intent createIntent(Context context, int entry) {
        Intent intent = new Intent(context, StepActivity.class);
        intent.putExtra("entry", entry);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    private void loadAd() {
        adContainer = (ViewGroup) findViewById(R.id.main_container);
        // Kept hidden until an ad arrives, so the screen shows no empty ad area.
        adContainer.setVisibility(View.GONE);
        adPlaceholder = findViewById(R.id.adview_container);
        // Initialises the ad context with this activity before the load request is made.
        AdContext.init(this);
        ComposedAdLoader.forStrategy(ComposedAdStrategy.AUTO_DECIDE)
                .load(18,
                        17,
                        true);
    }

    private void initViews() {
        View btnBack = findViewById(R.id.back);
        TextView textTitle = (TextView) findViewById(R.id.title);
        View btnSettings = findViewById(R.id.btn_settings);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textTitle.setText(R.string.title_step_recode);

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StepSettingActivity.createIntent(getApplicationContext(), 0);
                startActivity(intent);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int placementId = event.getPlacementId();
        AdResult adResult = event.getAdResult();
        AdType type = adResult.getAdType();
        // Handles only events for placement 18, the one requested in loadAd; other placements and
        // other ad types leave the views unchanged.
        if (placementId
                == 18) {
            // Binds a native banner into the placeholder view and makes the container around it
            // visible.
            if (type == AdType.FB_NATIVE_BANNER) {
                adContainer.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.VISIBLE);
                NativeAdBinder nativeAdBinder = new NativeAdBinder();
                nativeAdBinder.bind(adResult.getNativeBannerAd(), adPlaceholder);
            }
            else if (type == AdType.ADMOB_BANNER) {
                // An AdMob banner replaces everything in the container, so the placeholder is
                // hidden and a repeated event does not stack views.
                adPlaceholder.setVisibility(View.GONE);
                final AdView adView = adResult.getAdView();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Starts AdHelper's ad loading before the default back handling finishes the activity.
        AdHelper.loadAdsIfEnabled();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        AdGate.initAds();
        // Registers before loadAd makes its request, so the subscriber is in place when results
        // are posted.
        EventBus.getDefault().register(this);
        initViews();
        if (AdConfig.isAdsRemoved() == false) {
            loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity and sends it no more
        // ad events.
        EventBus.getDefault().unregister(this);
    }
}
