/*
 * Shows a full-screen charging screen over the lock screen. It displays the clock, date and
 * battery percent, a wave filled to the battery level, the charging status or time left, a popup
 * menu to turn the feature off, and ads. onCreate sets up the window and then, unless the static
 * initialized flag is already set, registers with EventBus, binds the views, draws the first
 * values, starts the wave and loads a banner. EventBus events on the main thread then refresh the
 * views, attach a loaded ad view, or close the screen on an ad click. onPause, onResume and
 * onDestroy pause, resume and destroy whichever ad view was attached.
 */
package com.obbetix.volcano.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.api.ATBannerListener;
import com.biz.adlibs.AdClickEvent;
import com.biz.adlibs.AdError;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdInfo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.obbetix.base.AppState;
import com.obbetix.base.LogUtil;
import com.obbetix.base.receiver.spec.BatteryChangedReceiver;
import com.obbetix.volcano.R;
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
 * THIS Activity is the main ui of charging
 *
 * 1. show time, charging status
 * 2. waving animation view
 * 3. content view used as swipe slider
 * 4. showing banner ad view
 * 5. more button menu
 */

public class DailyPartActivity extends SwipeActivity {


    /**
     * Builds the launch intent and stores the caller's entry value under the "entry" extra;
     * nothing in this class reads that extra back.
     */
    public static final Intent createIntent(final Context context, int entry) {
        final Intent intent = new Intent(context, DailyPartActivity.class);
        intent.putExtra("entry", entry);
        if (!(context instanceof Activity)) {
            // Starting from a non-Activity context needs a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
    /**
     * Public and static, so every instance and any outside code share one value; it is set true
     * only after a full onCreate has bound the views and requested the banner.
     */
    public static boolean initialized=false;

    private DecimalFormat twoDigitFormat;
    private RelativeLayout contentView;
    private SimpleDateFormat timeFormat;
    private DateFormat dateFormat;
    private TextView hourText;
    private TextView minuteText;
    private TextView dateText;
    private TextView timeText;
    private TextView powerText;
    private TextView chargingStateText;
    private View timeRemainingView;
    private View chargingMoreThanView;
    private WaveView waveView;
    private AnimatorSet animatorSet;
    private ViewGroup adContainer;
    private ATBannerView bannerView;
    private BatteryChangedReceiver batteryReceiver;
    /**
     * Last ad result accepted by onAdLoad; attachAdView reads its view.
     */
    private AdResult adHolder=null;
    /**
     * Placement id of the most recent AdLoadedEvent, recorded even when that event's ad is
     * ignored.
     */
    private int adCode=0;
    /**
     * Holds the ad view currently in adContainer, typed Object and checked with instanceof, so
     * that onPause, onResume and onDestroy can reach it; null means no such view has been
     * attached.
     */
    private Object adView=null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show full screen over the lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // In full-screen ad mode the status bar is made translucent and the FLAG_FULLSCREEN added
        // above is cleared again, so the layout draws under a visible status bar.
        if(AdInitializer.isFullscreen()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Static and shared by all instances. While it is set, onCreate stops after the window
        // setup, before the bus registration, and onDestroy clears it.
        if (initialized) {
            return ;
        }
        // Only instances that get past the flag check receive the refresh, ad-load and ad-click
        // events handled below.
        EventBus.getDefault().register(this);

        // "00" pads to at least two digits, so 7 becomes "07" while 123 stays "123"; it only
        // formats whole hours and minutes here.
        twoDigitFormat = new DecimalFormat("00");
        twoDigitFormat.setRoundingMode(RoundingMode.FLOOR);
        // 24-hour clock text such as 21:05; the date uses the locale's FULL style.
        timeFormat = new SimpleDateFormat("HH:mm");
        dateFormat = DateFormat.getDateInstance(DateFormat.FULL);


        setContentView(R.layout.activity_volcano);

        contentView = findViewById(R.id.volcano_content_view);
        findViewById(R.id.volcano_slide_text);
        // The content layout is given to SwipeActivity as the view the user drags.
        setSliderView(contentView);

        timeText = findViewById(R.id.volcano_time);
        dateText = findViewById(R.id.volcano_date);
        powerText = findViewById(R.id.volcano_power);
        timeRemainingView = findViewById(R.id.volcano_changing_time_remaining);
        chargingMoreThanView = findViewById(R.id.volcano_changing_time_more_than);
        chargingStateText = findViewById(R.id.volcano_changing_time_state);

        hourText = findViewById(R.id.volcano_hour);
        minuteText = findViewById(R.id.volcano_minute);
        waveView = findViewById(R.id.wave_view);
        adContainer = findViewById(R.id.ad_container);
        batteryReceiver = BatteryChangedReceiver.getInstance();
        // Fill every view once with current values; later changes arrive through onRefreshUI.
        updateBatteryLevel();
        updateChargingState();
        updateTime();

        startWave();
        setupMoreMenu();
          // The completion listener is empty, and initBannerAd runs straight after without waiting
          // for initialization to finish.
          MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {            }
        });
       initBannerAd();
          initialized=true;
        AppState.setRunning(true);
    }

    /**
     * Creates a banner as wide as the screen, with wrapped height, inside adContainer. Its show
     * and click callbacks report to UploadProxy with the same fixed arguments as the showAd call
     * made just before loadAd.
     */
    private void initBannerAd() {

        bannerView = new ATBannerView(this);
        bannerView.setPlacementId("YOUR_PLACEMENT_ID");
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        adContainer.addView(bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerShow(AdInfo entity) {
                UploadProxy.getInstance(DailyPartActivity.this).logAdStart(DailyPartActivity.this,"123",5, AdType.ANYTHINK_BANNER.toString());
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("snow","onBannerFailed:"+adError.getMessage());
            }

            @Override
            public void onBannerClicked(AdInfo entity) {

                    UploadProxy.getInstance(DailyPartActivity.this).clickAd(DailyPartActivity.this,"123",5, AdType.ANYTHINK_BANNER.toString());
                    // After the click is reported, the charging screen closes.
                    finish();

            }

            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerClose(AdInfo  entity) {
                // Removes the banner from whatever parent holds it; the null checks make a close
                // after the view is already detached do nothing.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("snow","onBannerAutoRefreshFail:"+adError.getMessage());
            }

            @Override
            public void onBannerAutoRefreshed(AdInfo  entity) {
            }
        });
        UploadProxy.getInstance(DailyPartActivity.this).showAd(DailyPartActivity.this,"123",5, AdType.ANYTHINK_BANNER.toString());
        bannerView.loadAd();
    }

    //========================================
    //==============Calculate Time============
    //========================================

    private void updateBatteryLevel() {
        // Reads the percent from the shared receiver and maps it to a fill ratio, e.g. 75 shows
        // "75" and a water level of 0.75.
        final int batteryPercent = BatteryChangedReceiver.getInstance().getBatteryPercent();
        powerText.setText(String.valueOf(batteryPercent));

        waveView.setWaterLevelRatio(batteryPercent/100f);
    }

    private void updateTime() {
        long mills = System.currentTimeMillis();
        Date date = new Date(mills);
        String time = timeFormat.format(date);
        timeText.setText(time);

        String dateStr = dateFormat.format(new Date(mills));
        dateText.setText(dateStr);
    }

    /**
     * Picks one of four displays. When not charging, it hides the views. At 100 percent while
     * charging, it shows the charged text. A negative remaining estimate gives the plain charging
     * text, and any other estimate is shown as hours and minutes.
     */
    private void updateChargingState() {
        final boolean isCharging = batteryReceiver.isCharging();
        if (isCharging) {
            final int percent = batteryReceiver.getBatteryPercent();
            if(percent==100){
                showChargedState();
            }else{
                long remainMillis = VolcanoManager.getInstance().getRemainingMillis();
                if(remainMillis<0){
                    showChargingState();
                }else{
                    showTimeRemaining(remainMillis);
                }
            }
        } else {
            hideChargingViews();
        }
    }

    private void setupMoreMenu(){
        View moreButton = findViewById(R.id.volcano_more);
        // The popup is anchored to the more button and inflated once; each tap only shows it
        // again.
        final PopupMenu popupMenu = new PopupMenu(this, moreButton);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });

        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.volcano_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if(itemId==R.id.disable){
                    showDisableDialog();
                }
                // Returning false leaves the click unconsumed; only the disable item triggers an
                // action.
                return false;
            }
        });

    }

    private void startWave(){
        playWaveAnimations();
    }


    /**
     * Used when not charging; it hides the time-remaining and status views.
     */
    private void hideChargingViews() {
        timeRemainingView.setVisibility(View.INVISIBLE);
        chargingStateText.setVisibility(View.INVISIBLE);
    }

    private void showChargedState(){
        chargingStateText.setVisibility(View.VISIBLE);
        timeRemainingView.setVisibility(View.INVISIBLE);
        chargingMoreThanView.setVisibility(View.INVISIBLE);
        chargingStateText.setText(R.string.volcano_charged);
    }

    /**
     * Starts with all three status views hidden, then reveals either the "more than" view or the
     * hour and minute view.
     */
    private void showTimeRemaining(long millis) {
        timeRemainingView.setVisibility(View.INVISIBLE);
        chargingStateText.setVisibility(View.INVISIBLE);
        chargingMoreThanView.setVisibility(View.INVISIBLE);

        // Integer division truncates, e.g. 9,000,000 ms gives hour 2, and minutes (9,000,000 −
        // 7,200,000) / 60,000 = 30, shown as "02" and "30".
        long hour = millis / 3600 / 1000;
        // Only 11 hours or more switch to the "more than" view; 10 h 59 min still gives hour 10
        // and shows digits.
        if (hour > 10) {
            chargingMoreThanView.setVisibility(View.VISIBLE);
        } else {
            timeRemainingView.setVisibility(View.VISIBLE);
            String hourStr = twoDigitFormat.format(hour);
            hourText.setText(hourStr);

            long remaindHourMills = hour * 3600 * 1000;
            long minuteMills = (millis - remaindHourMills) / 60 / 1000;
            String minuteStr = twoDigitFormat.format(minuteMills);
            minuteText.setText(minuteStr);
        }
    }

    private void showChargingState() {
        chargingStateText.setVisibility(View.VISIBLE);
        timeRemainingView.setVisibility(View.INVISIBLE);
        chargingMoreThanView.setVisibility(View.INVISIBLE);
        // Picks between two string resources while charging without a time estimate: the "slowly"
        // text when plugged, otherwise the normal charging text.
        final boolean isPlugged = batteryReceiver.isPlugged();
        if (isPlugged) {
            chargingStateText.setText(R.string.volcano_charging_slowly);
        } else {
            chargingStateText.setText(R.string.volcano_charging);
        }
    }

    /**
     * Acts only when the held result's view is an AdView and the screen is on; otherwise it
     * returns without changing anything, so onResume can call it again later.
     */
    private void attachAdView() {
        if (adHolder!=null&&adHolder.getAdView()instanceof AdView){
            if (isScreenOn(this)) {
                adView = adHolder.getAdView();
                ViewGroup adView = adHolder.getAdView();
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    // An Android view may have only one parent, so it is detached from any earlier
                    // container before being added here.
                    parent.removeView(adView);
                }
                // Clearing the container also removes the banner added in initBannerAd, so only
                // one ad shows at a time.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }

    }

//========================================
//========Animations For Wave View========
//========================================

    private void playWaveAnimations() {
        // Three animators run together and are kept in animatorSet so onDestroy can cancel them.
        // ObjectAnimator drives each by calling the WaveView setter matching its property name.
        // The shift loops from 0 to 1 every 3 seconds without end.
        animatorSet = new AnimatorSet();
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(3000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());

        int batteryPercent = BatteryChangedReceiver.getInstance().getBatteryPercent();
        // The fill rises from empty to the battery ratio over 5 seconds, e.g. 0 to 0.75 at 75
        // percent, overriding the level set in onCreate while it runs.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, batteryPercent/100f);
        waterLevelAnim.setDuration(5000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());

        // Amplitude grows to 0.03 and then settles at 0.01 over the same 5 seconds.
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0f, 0.03f,0.01f);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new DecelerateInterpolator());


        animatorSet.playTogether(waveShiftAnim,
                waterLevelAnim,amplitudeAnim);
        animatorSet.start();
    }

    //========================================
    //=============Disable Button=============
    //========================================

    private void showDisableDialog() {
        // Builds the dialog with no title and only the description text.
        buildDialog(this, 0, R.string.disable_dialog_desc).show();
    }

    /**
     * A title or summary of 0 is treated as absent and skipped. Cancel only dismisses the dialog,
     * while the positive button turns the feature off and closes the screen.
     */
    public Dialog buildDialog(Activity activity, int title, int summary) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if(title!=0){
            builder.setTitle(title);
        }
        if(summary!=0){
            builder.setMessage(summary);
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
                // Disables the feature, stores when it was disabled and raises the disable count,
                // all through VolcanoManager before the dialog and activity close.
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

    /**
     * Any ad click event posted on the bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdClick(AdClickEvent event) {
        LogUtil.logWithTag("adiplimit",  "onAdClick ");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoad(AdLoadedEvent adLoadedEvent) {
        // Only placement ids 19 and 18 replace adHolder and try to attach its view; other ids just
        // update adCode.
        int platformId = adLoadedEvent.getPlacementId();
        adCode=platformId;
        if (platformId == 19||platformId==18) {
            adHolder = adLoadedEvent.getAdResult();
            attachAdView();
        }
    }

    //========================================
    //================Receiver================
    //========================================

    @Override
    protected void onDestroy() {
        // Undoes onCreate: unregisters from the bus, stops the wave, destroys an attached AdView,
        // and clears the shared flag and running state so a later launch sets up fully again.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if(animatorSet!=null){
            animatorSet.cancel();
        }

        if (adView!=null&&adView instanceof AdView){
            ((AdView) adView).destroy();
        }

        adView=null;
        initialized=false;
        AppState.setRunning(false);

    }
    @Override
    public void onPause() {
        // Pauses an attached AdView; exceptions from the ad view are caught and dropped so pausing
        // always completes.
        super.onPause();
        try{
             if(adView!=null&&adView instanceof AdView){
                ((AdView) adView).pause();
            }
        }catch (Exception e){

        }
         }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUI(RefreshVolcanoEvent event) {
        // DISCONNECTED and CONNECTED refresh only the charging views, BATTERY_CHANGED refreshes
        // level and charging, TIME_CHANGED refreshes only the clock, and other states do nothing.
        RefreshVolcanoEvent.State state = event.getState();
        if(state==RefreshVolcanoEvent.State.DISCONNECTED){
            updateChargingState();
        }else if(state==RefreshVolcanoEvent.State.CONNECTED){
            updateChargingState();
        }else if(state==RefreshVolcanoEvent.State.BATTERY_CHANGED){
            updateBatteryLevel();
            updateChargingState();
        }else if(state==RefreshVolcanoEvent.State.TIME_CHANGED){
            updateTime();
        }
    }
    public static boolean isScreenOn(Context context) {
        // Casts the power service without a null check and asks whether the screen is on;
        // attachAdView uses this to skip attaching while the screen is off.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }
    @Override
    public void onResume() {
        super.onResume();
        try{
            // Resumes an ad view already attached; if none is attached and the screen is on, it
            // retries attaching the held ad result, which does nothing when no result was
            // accepted.
            if(adView!=null&& adView instanceof AdView){
                ((AdView) adView).resume();
            }else if(adView==null&&isScreenOn(this)){
                attachAdView();
            }
        }catch (Exception e){

        }


    }
}
