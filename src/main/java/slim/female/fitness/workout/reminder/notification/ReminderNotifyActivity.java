/*
 * Full-screen reminder, shown when the alarm opens this activity instead of posting a
 * notification. onCreate reads the reminder type from the id extra, re-arms the next alarm and
 * fills the views. Unless ads are removed, it also starts an ad load whose result arrives through
 * EventBus in onAdLoaded. The activity registers on EventBus in onCreate and unregisters in
 * onDestroy, including when it finishes early because the type is unknown.
 */
package slim.female.fitness.workout.reminder.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.NativeAdBinder;
import com.google.android.gms.ads.AdView;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;
import com.obbetix.base.ActivityInitializer;
import com.obbetix.base.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;

public class ReminderNotifyActivity extends Activity {
    public static final String TAG = ReminderNotifyActivity.class.getSimpleName();

    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, ReminderNotifyActivity.class);
        intent.putExtra("id", id);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Set by hideContainer and used by onAdLoaded, so hideContainer must run before any ad load
     * result can arrive.
     */
    private ViewGroup adContainer;
    private ReminderType reminder;
    /**
     * Set by loadAd; stays null when ads are removed, in which case no load is started.
     */
    private View adPlaceholder;

    private void bindViews() {
        ImageView icon = (ImageView) this.findViewById(R.id.reminder_icon);
        TextView msg = (TextView) this.findViewById(R.id.reminder_msg);
        TextView subMsg = (TextView) this.findViewById(R.id.reminder_submsg);
        final TextView btn = (TextView) this.findViewById(R.id.reminder_btn);
        final View close = this.findViewById(R.id.reminder_close);

        icon.setImageResource(reminder.getPopupIconRes());
        msg.setText(reminder.getTextRes());
        subMsg.setText(reminder.getSubtextRes());
        btn.setText(reminder.getTitleRes());

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs first, so a null intent from the provider just closes the screen.
                finish();

                Intent intent = reminder.getIntentProvider().getIntent();
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void hideContainer() {
        // The container stays hidden until onAdLoaded receives a banner type it can show.
        adContainer = (ViewGroup) this.findViewById(R.id.reminder_ad_container);
        adContainer.setVisibility(View.GONE);
    }

    private void loadReminder() {
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        reminder = ReminderRegistry.getType(id);
    }

    private void loadAd() {
        adPlaceholder=findViewById(R.id.ad_placeholder);

        AdContext.init(this);
        ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY)
                .load(18, 17, true);
    }

    private void scheduleReminder() {
        AlarmScheduler.getInstance().setAlarm(reminder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int placementId = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();

        // Only placement 18, the first value given to load in loadAd, is handled; any other ad
        // type leaves the container hidden.
        if (placementId == 18) {
            if (type == AdType.FB_NATIVE_BANNER) {
                adContainer.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.VISIBLE);

                NativeAdBinder nativeAdBinder = new NativeAdBinder();
                nativeAdBinder.bind(
                        result.getNativeBannerAd(),
                        adPlaceholder
                );
            } else if (type == AdType.ADMOB_BANNER) {
                // The placeholder is used for native ads only. removeAllViews keeps a repeated
                // event from stacking banners in the container.
                adPlaceholder.setVisibility(View.GONE);

                AdView adView = result.getAdView();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        LogUtil.logWithTag(TAG, "ReminderNotifyActivity#onCreate");
        setContentView(R.layout.activity_notify_reminder);
        // The layout is set first, then the type. An unknown id finishes at once, before any alarm
        // or view setup.
        loadReminder();
        if (reminder == null) {
            finish();
            return;
        }

        // Re-arming here takes the place of the receiver's scheduleNext, since in this mode the
        // alarm opens the activity directly.
        scheduleReminder();

        bindViews();
        hideContainer();
        if (!AdConfig.isAdsRemoved()) {
            loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
