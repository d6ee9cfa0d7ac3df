/*
 * Runs a full-screen activity that shows the time, date, battery percent, a wave animation of the
 * charge level, the charging state and a banner ad, over the lock screen. onCreate looks up the
 * views, fills them from BatteryChangedReceiver and VolcanoManager, starts the animation and
 * requests an ad for placement 2. EventBus then drives updates: RefreshVolcanoEvent refreshes the
 * battery, charging or time views, and AdLoadedEvent hands over the ad. The banner is placed only
 * while the screen is on; onResume retries it, and onDestroy cancels the animation and releases
 * the ad.
 */
package com.obbetix.volcano.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdNameHelper;
import com.biz.adlibs.AdmobBannerLoader;
import com.biz.adlibs.AdResult;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.obbetix.base.AppState;
import com.obbetix.base.receiver.spec.BatteryChangedReceiver;
import com.obbetix.volcano.R;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.volcano.ui.swipeview.SwipeActivity;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The views are looked up once in onCreate and reused by every update method. pendingAd and adView
 * together track the banner: a pendingAd with a null adView means an ad has arrived but has not
 * yet been placed.
 */
@SuppressWarnings("deprecation")
public class DailySpecialActivity extends SwipeActivity {
    private RelativeLayout contentView;
    private TextView timeText;
    private TextView dateText;
    private TextView powerText;
    private View remainingTimeView;
    private TextView chargingStateText;
    private TextView hourText;
    private TextView minuteText;
    private WaveView waveView;
    /**
     * Created in startWaveAnimation and cancelled in onDestroy, so onDestroy relies on onCreate
     * having reached startAnimations.
     */
    private AnimatorSet animatorSet;
    private SimpleDateFormat timeFormat;
    private DateFormat dateFormat;
    private DecimalFormat twoDigitFormat;
    private BatteryChangedReceiver batteryReceiver;
    private View moreThanView;
    private ViewGroup adContainer;
    private AdResult pendingAd = null;
    /**
     * Holds the placement of the latest AdLoadedEvent of any placement, and 0 before the first
     * one.
     */
    private int placementId = 0;
    // Holds the ad view once it has been placed into the container
    private Object adView = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoad(AdLoadedEvent event) {
        // The placement is kept for every event, because showBannerAd passes it to AdNameHelper.
        // Only placement 2 carries an ad to place.
        placementId = event.getPlacementId();
        if (placementId == 2) {
            pendingAd = event.getAdResult();
            showBannerAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window appear above the lock screen, dismiss a non-secure keyguard,
        // show the wallpaper behind it and hide the status bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered before loadAd runs, so the AdLoadedEvent it triggers can reach onAdLoad.
        // onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        // For the whole hours and minutes passed to it, this format only pads to two digits: 7
        // becomes 07 and 12 stays 12.
        twoDigitFormat = new DecimalFormat("00");
        twoDigitFormat.setRoundingMode(RoundingMode.FLOOR);

        timeFormat = new SimpleDateFormat("HH:mm");
        // Uses the default locale; the FULL style includes the weekday.
        dateFormat = DateFormat.getDateInstance(DateFormat.FULL);

        setContentView(R.layout.activity_volcano);
        contentView = (RelativeLayout) findViewById(R.id.volcano_content_view);
        findViewById(R.id.volcano_slide_text);
        setSliderView(contentView);

        timeText = (TextView) findViewById(R.id.volcano_time);
        dateText = (TextView) findViewById(R.id.volcano_date);
        powerText = (TextView) findViewById(R.id.volcano_power);
        remainingTimeView = findViewById(R.id.volcano_changing_time_remaining);
        moreThanView = findViewById(R.id.volcano_changing_time_more_than);
        chargingStateText = (TextView) findViewById(R.id.volcano_changing_time_state);
        hourText = (TextView) findViewById(R.id.volcano_hour);
        minuteText = (TextView) findViewById(R.id.volcano_minute);
        waveView = (WaveView) findViewById(R.id.wave_view);
        adContainer = (ViewGroup) findViewById(R.id.ad_container);

        // The same singleton that updateBattery and startWaveAnimation fetch again through
        // getInstance.
        batteryReceiver = BatteryChangedReceiver.getInstance();
        // These calls write into the views found above, so they must come after the findViewById
        // lookups.
        updateBattery();
        updateChargingState();
        updateTime();
        startAnimations();

        setupMoreMenu();

        // The completion callback is empty, and loadAd runs right away without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAd();
        // The flag stays true while this activity exists; onDestroy sets it back to false.
        AppState.setRunning(true);
    }

    private void setupMoreMenu() {
        View volcanoMore = findViewById(R.id.volcano_more);
        // The menu is inflated once, anchored to the more button, and shown again on each click.
        final PopupMenu popupMenu = new PopupMenu(DailySpecialActivity.this, volcanoMore);
        volcanoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });
        popupMenu.getMenuInflater().inflate(R.menu.volcano_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.disable) {
                    showDisableDialog();
                }
                return false;
            }
        });
    }

    private void showDisableDialog() {
        createDisableDialog(this, 0, R.string.disable_dialog_desc).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This stops the wave-shift animator, which would otherwise repeat forever.
        animatorSet.cancel();

        // adView is typed as Object, so it is cast before destroy() releases the banner.
        if (adView != null && adView instanceof AdView) {
            ((AdView) adView).destroy();
        }
        adView = null;
        AppState.setRunning(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception while pausing the banner is caught and dropped.
            if (adView != null && adView instanceof AdView) {
                ((AdView) adView).pause();
            }
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUI(RefreshVolcanoEvent event) {
        // CONNECTED and DISCONNECTED refresh only the charging text. BATTERY_CHANGED refreshes the
        // percent and the charging text, and TIME_CHANGED refreshes the clock. Any other state is
        // ignored.
        RefreshVolcanoEvent.State state = event.getState();
        if (state == RefreshVolcanoEvent.State.DISCONNECTED) {
            updateChargingState();
        } else if (state == RefreshVolcanoEvent.State.CONNECTED) {
            updateChargingState();
        } else if (state == RefreshVolcanoEvent.State.BATTERY_CHANGED) {
            updateBattery();
            updateChargingState();
        } else if (state == RefreshVolcanoEvent.State.TIME_CHANGED) {
            updateTime();
        }
    }

    private void updateBattery() {
        int percent = BatteryChangedReceiver.getInstance().getBatteryPercent();
        powerText.setText(String.valueOf(percent));
        // The percent becomes a ratio: 45 sets a water level of 0.45.
        waveView.setWaterLevelRatio(percent / 100f);
    }

    private void updateChargingState() {
        // Not charging hides the info; charging at 100 shows the charged text. Below 100, a
        // negative remaining time shows charging text, and any other value shows a countdown.
        if (batteryReceiver.isCharging()) {
            int percent = batteryReceiver.getBatteryPercent();
            if (percent == 100) {
                showFullyCharged();
            } else {
                long ms = VolcanoManager.getInstance().getRemainingMillis();
                if (ms < 0) {
                    showChargingState();
                } else {
                    showRemainingTime(ms);
                }
            }
        } else {
            // moreThanView is left as it was.
            hideChargingInfo();
        }
    }

    private void updateTime() {
        // One timestamp feeds both the time and the date, so the two always show the same moment.
        long ms = System.currentTimeMillis();
        Date date = new Date(ms);
        String timeStr = timeFormat.format(date);
        timeText.setText(timeStr);

        String dateStr = dateFormat.format(new Date(ms));
        dateText.setText(dateStr);
    }

    private void startAnimations() {
        startWaveAnimation();
    }

    private void showFullyCharged() {
        chargingStateText.setVisibility(View.VISIBLE);
        remainingTimeView.setVisibility(View.INVISIBLE);
        moreThanView.setVisibility(View.INVISIBLE);
        chargingStateText.setText(R.string.volcano_charged);
    }

    private void showBannerAd() {
        // A banner is placed only once per activity, only after an ad has arrived, and only while
        // the screen is on. Otherwise pendingAd is kept for onResume.
        if (adView == null && pendingAd != null && isScreenOn(this)) {
            AdResult ad = pendingAd;
            // Setting adView here marks the banner as placed, which blocks later calls.
            adView = ad.getAdView();
            AdView view = ad.getAdView();
            // Clears anything already in the container before the banner is added.
            adContainer.removeAllViews();
            adContainer.addView(view);

            // The name logged for the ad comes from placementId as last set by onAdLoad.
            String adName = AdNameHelper.getAdName(placementId, AdType.ADMOB_BANNER);
            UploadProxy.getInstance(YdAppApplication.getContext()).logAdStart(YdAppApplication.getContext(), adName, 5, AdType.ADMOB_BANNER.toString());
        }
    }

    private void showChargingState() {
        remainingTimeView.setVisibility(View.INVISIBLE);
        chargingStateText.setVisibility(View.VISIBLE);
        moreThanView.setVisibility(View.INVISIBLE);

        // While charging with no time estimate, a plugged-in device gets the slow-charging text
        // and any other device gets the plain charging text.
        if (batteryReceiver.isPlugged()) {
            chargingStateText.setText(R.string.volcano_charging_slowly);
        } else {
            chargingStateText.setText(R.string.volcano_charging);
        }
    }

    private void hideChargingInfo() {
        remainingTimeView.setVisibility(View.INVISIBLE);
        chargingStateText.setVisibility(View.INVISIBLE);
    }

    private void startWaveAnimation() {
        animatorSet = new AnimatorSet();

        // ObjectAnimator calls the WaveView setters that match these property names. The wave
        // shifts from 0 to 1 every 3 s, at a steady rate and without end.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(3000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());

        int percent = BatteryChangedReceiver.getInstance().getBatteryPercent();
        // The water rises from 0 to the current level over 5 s, so 80 percent ends at 0.8. While
        // it runs, it overrides the level that updateBattery just set.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, percent / 100f);
        waterLevelAnim.setDuration(5000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());

        // The amplitude rises from 0 to 0.03, then settles at 0.01 over the same 5 s.
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0f, 0.03f, 0.01f);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new DecelerateInterpolator());

        animatorSet.playTogether(waveShiftAnim, waterLevelAnim, amplitudeAnim);
        animatorSet.start();
    }

    private void showRemainingTime(long ms) {
        remainingTimeView.setVisibility(View.INVISIBLE);
        chargingStateText.setVisibility(View.INVISIBLE);
        moreThanView.setVisibility(View.INVISIBLE);

        // Integer division discards partial hours. For example, 9,000,000 ms gives 2 hours and
        // 1,800,000 / 60,000 = 30 minutes, which shows as 02:30.
        long hours = ms / (60 * 60 * 1000);

        // Only 11 or more whole hours switch to the more-than view; exactly 10 hours still shows
        // 10:mm.
        if (hours > 10) {
            moreThanView.setVisibility(View.VISIBLE);
        } else {
            remainingTimeView.setVisibility(View.VISIBLE);
            String str = twoDigitFormat.format(hours);
            hourText.setText(str);
            long minutes = (ms - hours * (60 * 60 * 1000)) / (60 * 1000);
            str = twoDigitFormat.format(minutes);
            minuteText.setText(str);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // An existing banner is resumed. If none is placed and the screen is on, a pending ad
            // is placed now, and any exception is dropped.
            if (adView != null && adView instanceof AdView) {
                ((AdView) adView).resume();
            } else if (adView == null && isScreenOn(this)) {
                showBannerAd();
            }
        } catch (Exception e) {

        }

    }

    /**
     * A titleId or descId of 0 skips that part of the dialog; showDisableDialog passes 0 for the
     * title.
     */
    public Dialog createDisableDialog(Activity activity, int titleId, int descId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (descId != 0) {
            builder.setMessage(descId);
        }
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton(R.string.volcano_more_disable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming disables the feature in VolcanoManager, records when it was disabled,
                // counts one more disable, and then closes the dialog and this activity.
                VolcanoManager.getInstance().setEnabled(false);
                VolcanoManager.getInstance().saveDisableMillis();
                VolcanoManager.getInstance().incrementDisableTimes();
                dialog.dismiss();
                finish();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        return builder.create();
    }

    private void loadAd() {
        AdContext.init(this);
        // Requests a medium-rectangle banner for placement 2, the only placement onAdLoad acts on.
        // The result arrives as an AdLoadedEvent.
        AdmobBannerLoader adRequest = new AdmobBannerLoader(AdType.ADMOB_MEDIUM_RECTANGLE, false);
        adRequest.loadAd(2);
    }

    public static boolean isScreenOn(Context context) {
        // PowerManager.isScreenOn is deprecated, and the class-level SuppressWarnings covers this
        // call.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }
}
