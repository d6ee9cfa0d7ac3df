/*
 * Runs the app's home screen: a drawer of shortcuts, a three-page pager with a custom bottom tab
 * bar, a header that shrinks and fades with scrolling, a step counter, and several ad and premium
 * entry points. onCreate wires the views, counts launches, decides through checkAdsAllowed whether
 * ads may show, starts ad preloading and schedules billing setup, while onDestroy undoes the
 * EventBus registration and billing. Ad, step, time, language and scroll results arrive as
 * EventBus events handled on the main thread. Ad events tear down the drop overlay or show ads,
 * step and time events refresh the count, and ScrollState events drive the header together with
 * the pager's scroll state. Back presses follow a fixed order: close the drawer, dismiss the
 * overlay, then a one-time rate dialog, an ad dialog, or a double-press exit.
 */
package slim.female.fitness.workout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedDialog;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdNameHelper;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.CountryAdLimit;
import com.biz.adlibs.AdClickEvent;
import com.biz.adlibs.AdLoadFailedEvent;
import com.biz.adlibs.LanguageChangedEvent;
import com.biz.adlibs.NativeAdDialog;
import com.biz.adlibs.RateDialog;
import com.biz.adlibs.StepCacheLoadedEvent;
import com.biz.adlibs.StepEvent;
import com.biz.adlibs.StepResetEvent;
import com.biz.adlibs.StepSupport;
import com.biz.adlibs.TimeChangedEvent;
import com.biz.adlibs.ToastHelper;
import com.biz.adlibs.VpnChecker;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.LogUtil;
import com.obbetix.base.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.meal.MealplanActivity;
import slim.female.fitness.workout.premium.BillingManager;
import slim.female.fitness.workout.premium.PremiumActivity;
import slim.female.fitness.workout.report.ReportActivity;
import slim.female.fitness.workout.steps.StepActivity;
import slim.female.fitness.workout.steps.StepCounter;
import slim.female.fitness.workout.steps.StepRecord;
import slim.female.fitness.workout.view.DropView;
import slim.female.fitness.workout.wlibrary.WlibraryActivity;

/**
 * Implements View.OnClickListener so that one switch in onClick serves the drawer actions, the
 * step container and the premium badge.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Placement id used both to request the drop-overlay ad in openPremiumOrDrop and to pick that
     * ad's events out of the shared AdClickEvent, AdLoadFailedEvent and AdLoadedEvent streams.
     */
    private final int INTERSTITIAL_TYPE_JOKE = 1;
    /**
     * Window in milliseconds within which a second back press exits, measured on
     * SystemClock.elapsedRealtime so wall-clock changes do not affect it.
     */
    private static final long NOT_ENOUGH_CLICK_TIME_INTERVAL = 2500;


    private DrawerLayout drawerLayout;
    private NotSwipeViewPager viewPager;
    private SharedPreferences prefs;

    private PagerAdapter pagerAdapter;
    private TextView tabTextOne;
    private TextView tabTextTwo;
    private TextView tabTextThree;

    /**
     * Starts idle, so scroll events with an idle flag apply before any page swipe.
     */
    private int pageScrollState = ViewPager.SCROLL_STATE_IDLE;
    private View scaleView;
    private View fadeView;
    private TextView stepCountText;
    /**
     * Cached in onCreate and used by applyScrollAnimation to turn pixel offsets into
     * density-independent distances.
     */
    private float scaledDensity;
    /**
     * Last offset applied while the pager was idle, so it can be reapplied once a page swipe
     * settles.
     */
    private int scrollOffset;
    /**
     * elapsedRealtime of the last back press that showed the exit toast. At 0 the first press
     * almost always counts as outside the 2500 ms window.
     */
    private long lastBackPressTime = 0;


    private RelativeLayout overlayLayout;
    private RelativeLayout feelLuckyLayout;
    private InterstitialAd interstitialAd;
    private RelativeLayout dropViewContainer;
    private View dimOverlay;
    private ImageView badgeImage;
    /**
     * Starts true and can only be cleared by checkAdsAllowed, never set back, so any later check
     * in this activity sees the onCreate decision.
     */
    private boolean adsAllowed = true;

    /**
     * The badge leads to two paths. With gate 3 on and ads allowed, it opens the premium screen.
     * Otherwise it dims the screen, shows an animated DropView and requests the placement-1 ad.
     * The overlay stays until that ad's click, load or failure event, or a back press, calls
     * hideFeelLuckyLayout and clearDropOverlay.
     */
    private void openPremiumOrDrop() {
        if (AdGate.isEnabled(3) && adsAllowed) {
            startActivity(new Intent(this, PremiumActivity.class));
        } else {

            dimOverlay.setVisibility(View.VISIBLE);
            DropView dropView = new DropView(MainActivity.this);
            // Each press builds a fresh DropView. hideFeelLuckyLayout removes all children of the
            // container, so views do not pile up across presses.
            dropView.setDropCount(9);
            dropView.setLayerType(View.LAYER_TYPE_NONE, null);
            dropViewContainer.addView(dropView);
            dropViewContainer.setVisibility(View.VISIBLE);

            adManager.showAd(INTERSTITIAL_TYPE_JOKE);
        }
    }

    private void checkAdsAllowed() {
        CountryAdLimit countryAdLimit = new CountryAdLimit();
        boolean vpnDetected = VpnChecker.detectVpn();
        boolean countrySupported = countryAdLimit.isCountrySupported(this);
        // Ads stay allowed only when isCountrySupported returns true and no VPN is detected.
        // Either a false result or a VPN turns them off for this activity's lifetime.
        if (!countrySupported || vpnDetected) {
            adsAllowed = false;
        }
    }


    /**
     * Builds the launch intent with an "entry" extra. FLAG_ACTIVITY_NEW_TASK is added only for
     * non-Activity contexts, such as a service or the application, because Android requires it
     * when starting an activity outside an activity task.
     */
    public static Intent createIntent(Context context, int entry) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("entry", entry);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }


    /**
     * Maps pager positions to pages: 0 is progress, 1 is weight/BMI and 2 is the workout menu.
     * Each fragment is created once per adapter. FragmentPagerAdapter calls getItem only when the
     * FragmentManager holds no fragment for that position yet.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        private WorkoutProgressFragment progressFragment = new WorkoutProgressFragment();
        private WeightBmiFragment weightFragment = new WeightBmiFragment();
        private WorkoutMenuFragment menuFragment = new WorkoutMenuFragment();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            new HomeFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem. The branches are written 0, 2, 1, but
            // position 1 still maps to BMI and 2 to the workout title.
            if (position == 0) {

                return getString(R.string.text_progress);
            } else if (position == 2) {
                return getString(R.string.workout_title);
            } else if (position == 1) {
                return getString(R.string.bmi);
            } else {
                Log.e(TAG, "shouldn't run this code");
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return progressFragment;
            } else if (position == 1) {
                return weightFragment;
            }

            // Any position other than 0 or 1 falls through to the workout menu. With getCount
            // fixed at 3, only position 2 reaches this line in practice.
            return menuFragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens first so that no event posted during the rest of setup is missed.
        // It is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        if (AdInitializer.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main2);

        // Must run before setupPremiumBadge and the upgrade-entry check further down, because both
        // read adsAllowed.
        checkAdsAllowed();

        AdInitializer.applyInsets(findViewById(R.id.root_layout));

        prefs = PrefsHelper.getPrefs();


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.report_layout).setOnClickListener(this);
        findViewById(R.id.main_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START, true);
                } else {
                    drawerLayout.openDrawer(Gravity.START, true);
                }
            }
        });


        dropViewContainer = (RelativeLayout) findViewById(R.id.feel_lucky_repo_container);
        dimOverlay = findViewById(R.id.dim_overlay);
        overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
        feelLuckyLayout = (RelativeLayout) findViewById(R.id.feel_lucky_layout);
        findViewById(R.id.action_reminder).setOnClickListener(this);
        findViewById(R.id.action_report).setOnClickListener(this);
        findViewById(R.id.action_meal).setOnClickListener(this);
        findViewById(R.id.action_feedback).setOnClickListener(this);
        findViewById(R.id.action_rate).setOnClickListener(this);
        findViewById(R.id.action_setting).setOnClickListener(this);
        findViewById(R.id.action_upgrade).setOnClickListener(this);
        //for premium badge
        findViewById(R.id.main_badge).setOnClickListener(this);


        scaleView = findViewById(R.id.scale_view);
        fadeView = findViewById(R.id.fade_view);
        // Pivot at the top-left corner, so scaling in applyScrollAnimation shrinks the header
        // toward that corner rather than its centre.
        scaleView.setPivotX(0);
        scaleView.setPivotY(0);

        setupPremiumBadge();

        AdInitializer.applyInsets(fadeView);

        viewPager = (NotSwipeViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // Tracks the pager's scroll state so onScrollChange can filter header events.
            // Returning to idle reapplies the stored offset, which snaps the header to the last
            // idle scroll position once a swipe ends.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pageScrollState = ViewPager.SCROLL_STATE_IDLE;
                    applyScrollAnimation(scrollOffset);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    pageScrollState = ViewPager.SCROLL_STATE_SETTLING;

                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageScrollState = ViewPager.SCROLL_STATE_DRAGGING;
                }

            }
        });
        // A limit of 3 with only three pages keeps every page alive, so switching tabs never
        // recreates a fragment's view or loses its scroll position.
        viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so getTabAt below is only valid
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        View firstTab = getLayoutInflater().inflate(R.layout.item_bottom_bar, null);
        ((ImageView) firstTab.findViewById(R.id.home)).setImageResource(R.drawable.ic_progress);
        tabTextOne = (TextView) firstTab.findViewById(R.id.work_out_text);
        tabTextOne.setText(R.string.text_progress);
        // Each custom tab view is attached by pager position: the progress view goes to tab 0, the
        // workout view to tab 2 and the BMI view to tab 1. This matches getPageTitle even though
        // the variable names run in a different order.
        tabLayout.getTabAt(0).setCustomView(firstTab);

        View secondTab = getLayoutInflater().inflate(R.layout.item_bottom_bar, null);
        ((ImageView) secondTab.findViewById(R.id.home)).setImageResource(R.drawable.ic_workout);
        tabTextTwo = (TextView) secondTab.findViewById(R.id.work_out_text);
        tabTextTwo.setText(R.string.workout_title);
        tabLayout.getTabAt(2).setCustomView(secondTab);

        View thirdTab = getLayoutInflater().inflate(R.layout.item_bottom_bar, null);
        ((ImageView) thirdTab.findViewById(R.id.home)).setImageResource(R.drawable.ic_bmi);
        tabTextThree = (TextView) thirdTab.findViewById(R.id.work_out_text);
        tabTextThree.setText(R.string.bmi);
        tabLayout.getTabAt(1).setCustomView(thirdTab);


        // Counts every onCreate of this activity. The first run stores 1, which is what
        // onBackPressed tests with appOpenTimes < 2.
        appOpenTimes = prefs.getInt("app_open_times", 0);
        appOpenTimes++;
        prefs.edit().putInt("app_open_times", appOpenTimes).apply();

        ratePopTimes = prefs.getInt("rate_pop_times", 0);
        setupStepView();

        scaledDensity = getResources().getDisplayMetrics().scaledDensity;

        adManager = new AdManager(false);

        // Ad preloading starts only when gate 5 is on and ads have not been removed. The
        // placement-20 load requested here later shows up in onFeelLuckyLoaded as an
        // AdLoadedDialog.
        if (AdGate.isEnabled(5) && !AdConfig.isAdsRemoved()) {
            AdContext.init(this);
            ComposedAdLoader.forStrategy(ComposedAdStrategy.ADMOB_ONLY).load(20,17, true);
        }


        // The tracker may be null, so the screen hit is sent only when the application supplies
        // one.
        Tracker tracker = ((WorkoutApplication) getApplication()).getTracker();
        if (tracker != null) {
            tracker.setScreenName("mainAct");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        LogUtil.logWithTag(TAG, " pass = " + adsAllowed);

        // INVISIBLE rather than GONE keeps the drawer layout's spacing while hiding the upgrade
        // entry and its divider.
        if (!adsAllowed) {
            findViewById(R.id.upgrade_divider).setVisibility(View.INVISIBLE);
            findViewById(R.id.action_upgrade).setVisibility(View.INVISIBLE);

        }
        // Billing setup runs 4 s after creation on the main looper.
        YdAppApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().init(getApplicationContext());
            }
        }, 4000);
        showRateDialog();


    }


    /**
     * Returns false exactly once per install. On the first call it records the flag with a
     * synchronous commit and reports "not shown", so the caller shows the dialog. Every later call
     * returns true.
     */
    public boolean checkShareDialogShown() {

        String name = "ShareDialogShown";
        SharedPreferences sharedPreference = this.getSharedPreferences(name, Context.MODE_PRIVATE);
        boolean isShareTipsShown = sharedPreference.getBoolean("isShareDialogShown", false);
        SharedPreferences.Editor prefEditor = sharedPreference.edit();
        if (isShareTipsShown) {
            return true;
        } else {
            prefEditor.putBoolean("isShareDialogShown", true);
            prefEditor.commit();
            return false;
        }
    }

    private void showRateDialog() {

        // Requires gates 1 and 3. checkShareDialogShown is last in the condition, so the one-time
        // flag is only used up when both gates are on.
        if (AdGate.isEnabled(1) && AdGate.isEnabled(3) && !checkShareDialogShown()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);

            builder.setView(view);
            final AlertDialog dialog = builder.create();
            View ratebtn = view.findViewById(R.id.btn_rate);
            // Only the rate button dismisses the dialog explicitly. Other dismissals are left to
            // AlertDialog's default cancel behaviour.
            ratebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdGate.launchRating(MainActivity.this);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }


    /**
     * Initialises stepCountText only when step counting is available. Every later updateStepCount
     * call is guarded by the same isStepAvailable check, so it runs only in that case.
     */
    private void setupStepView() {

        View stepContainer = findViewById(R.id.step_container);
        if (StepSupport.isStepAvailable()) {
            stepContainer.setVisibility(View.VISIBLE);
            stepContainer.setOnClickListener(this);
            stepCountText = findViewById(R.id.step_count);
            updateStepCount();
        } else {
            stepContainer.setVisibility(View.GONE);
        }
    }

    private void setupPremiumBadge() {

        // Leaves the badge image untouched unless gate 3 is on and ads are allowed, the same
        // condition under which openPremiumOrDrop opens the premium screen.
        if (!AdGate.isEnabled(3) || !adsAllowed) return;

        badgeImage = (ImageView) findViewById(R.id.main_badge);
        badgeImage.setImageResource(R.drawable.ic_premium_home);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_meal:
                startActivity(new Intent(this, MealplanActivity.class));
                break;
            case R.id.action_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.action_report:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.action_reminder:
                startActivity(new Intent(this, ReminderSettingActivity.class));
                break;
            case R.id.action_rate:
                AdGate.launchRating(MainActivity.this);
                break;
            case R.id.action_upgrade:
                startActivity(PremiumActivity.createIntent(this, 0));
                break;
            case R.id.action_setting:
                startActivity(SettingActivity.createIntent(this, 0));
                break;
            case R.id.step_container:
                // Checked again at click time. The container is also wired only when steps are
                // available, so this guards a state change after setup.
                if (StepSupport.isStepAvailable()) {
                    startActivity(StepActivity.createIntent(getApplicationContext(), 0));
                }
                break;
            case R.id.main_badge:
                openPremiumOrDrop();
                break;
        }
    }

    private int ratePopTimes;
    private int appOpenTimes;
    private AdManager adManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        BillingManager.getInstance().release();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Each step returns early, so one press does only one thing: close the drawer, or else
        // dismiss the drop overlay, before any exit logic runs.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        if (dimOverlay.getVisibility() == View.VISIBLE) {
            hideFeelLuckyLayout();
            clearDropOverlay();
            return;
        }

        // On the first activity creation, the first back press shows the rate dialog once and
        // persists the count. From then on, ratePopTimes is at least 1 and this branch is skipped.
        if (appOpenTimes < 2 && ratePopTimes < 1) {
            ratePopTimes++;
            prefs.edit().putInt("rate_pop_times", ratePopTimes).apply();
            new RateDialog(this).show();
        } else if (AdGate.isEnabled(1)) {
            // The dialog's action listener finishes the activity, so exiting goes through the ad
            // dialog. Exceptions from building or showing it are caught and the press then has no
            // effect.
            try {
                NativeAdDialog nativeAdDialog = new NativeAdDialog(this);
                nativeAdDialog.setActionListener(new NativeAdDialog.ActionListener() {
                    @Override
                    public void onAction(Dialog dialog) {
                        finish();
                    }
                });
                nativeAdDialog.show();
            } catch (Exception e) {
            }
        } else {

            // Example: a press at 10000 ms with lastBackPressTime 0 differs by 10000, which is
            // more than 2500, so it shows the toast and stores 10000. A press at 11500 differs by
            // 1500 and finishes the activity.
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastBackPressTime > NOT_ENOUGH_CLICK_TIME_INTERVAL) {
                lastBackPressTime = currentTime;
                ToastHelper.makeToast(this, R.string.click_back_again_to_exit, Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // BillingManager gets the first chance at every result. Only results it reports as
        // unhandled reach the superclass, which forwards them to fragments.
        boolean b = BillingManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (!b) {
            super.onActivityResult(requestCode, resultCode, data);

            LogUtil.logWithTag(TAG, " onActivityResult requestCode =   resultCode= " + resultCode + "  data =" + data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeelLuckyClick(AdClickEvent event) {
        int type = event.getIndex();

        // Clicking the drop ad ends the overlay animation. Events for other placements are ignored
        // here.
        if (type == INTERSTITIAL_TYPE_JOKE) {

            hideFeelLuckyLayout();
            clearDropOverlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeelLuckyError(AdLoadFailedEvent event) {
        // A failed placement-1 load also clears the overlay, so the dimmed screen does not stay up
        // with no ad to follow.
        if (event.getPlacementId() == INTERSTITIAL_TYPE_JOKE) {
            hideFeelLuckyLayout();
            clearDropOverlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeelLuckyLoaded(AdLoadedEvent event) {
        int placement = event.getPlacementId();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();
        if (placement == INTERSTITIAL_TYPE_JOKE) {

            // A placement-1 ad is shown only while the dim overlay is still visible. If the user
            // already backed out, the late result is dropped. Only AdMob interstitials are
            // handled, and other ad types leave the overlay in place.
            if (dimOverlay.getVisibility() == View.VISIBLE) {
                if (type == AdType.ADMOB_INTERSTITIAL) {
                    result.getAdmobInterstitial().show();
                    hideFeelLuckyLayout();
                    clearDropOverlay();
                    String adName = AdNameHelper.getAdName(INTERSTITIAL_TYPE_JOKE, AdType.ADMOB_INTERSTITIAL);
                    // The start of each shown AdMob interstitial is reported with its placement
                    // id: 1 for this branch and 23 for the one below.
                    UploadProxy.getInstance(WorkoutApplication.getAppContext()).logAdStart(WorkoutApplication.getAppContext(), adName, 1, AdType.ADMOB_INTERSTITIAL.toString());
                }
            }
        } else if (placement == 23) {
            if (type == AdType.FB_INTERSTITIAL) {
                // The Facebook interstitial is kept in a field so onDestroy can destroy it. A
                // later load replaces the reference.
                interstitialAd = result.getFbInterstitial();
                interstitialAd.show();
            } else if (type == AdType.ADMOB_INTERSTITIAL) {
                result.getAdmobInterstitial().show();
                String adName = AdNameHelper.getAdName(23, AdType.ADMOB_INTERSTITIAL);
                UploadProxy.getInstance(WorkoutApplication.getAppContext()).logAdStart(WorkoutApplication.getAppContext(), adName, 23, AdType.ADMOB_INTERSTITIAL.toString());
            }
        } else if (placement == 20) {
            AdLoadedDialog dialog = new AdLoadedDialog(this, event);
            dialog.show();
        }
    }

    /**
     * Text views keep the string they were given, so after a language change each label, including
     * the three tab labels, is reloaded from resources.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangedEvent event) {
        ((TextView) findViewById(R.id.step_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.main_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.action_reminder_text)).setText(R.string.title_reminder);
        ((TextView) findViewById(R.id.action_report_text)).setText(R.string.title_report);
        ((TextView) findViewById(R.id.action_step)).setText(R.string.today_step);
        ((TextView) findViewById(R.id.action_feedback_text)).setText(R.string.feedback);
        ((TextView) findViewById(R.id.action_rate_text)).setText(R.string.rate_leaderboard);
        ((TextView) findViewById(R.id.action_setting_text)).setText(R.string.title_setting);
        ((TextView) findViewById(R.id.action_upgrade_text)).setText(R.string.action_upgrade);
        ((TextView) findViewById(R.id.action_meal_text)).setText(R.string.repo_lesson);
        tabTextOne.setText(R.string.text_progress);
        tabTextTwo.setText(R.string.workout_title);
        tabTextThree.setText(R.string.bmi);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Header scroll events apply only when their flag equals the pager's current scroll state.
     * While a swipe is dragging or settling, events carrying the idle flag are ignored, and the
     * stored offset is reapplied when the pager returns to idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollChange(ScrollState event) {
        int flag = event.scrollFlag;
        if (flag == pageScrollState) {
            applyScrollAnimation(event.scrollOffset);
        }
    }

    /**
     * Always paired with clearDropOverlay. Together they undo everything openPremiumOrDrop shows.
     */
    private void hideFeelLuckyLayout() {
        dropViewContainer.removeAllViews();
        dropViewContainer.setVisibility(View.GONE);
    }

    private void clearDropOverlay() {
        overlayLayout.removeAllViews();
        feelLuckyLayout.setVisibility(View.GONE);
        dimOverlay.setVisibility(View.GONE);
    }


    private void applyScrollAnimation(int scrollOffset) {
        // Example with scaledDensity 2: an offset of -100 px gives position -200, so the scale is
        // 1 - 0.24 = 0.76, the scale alpha is 0.76 and the fade value is 1 - 0.6 = 0.4. The
        // fadeView alpha becomes 0.6.
        float position = scrollOffset / scaledDensity * 4;
        float scale = 1 + 0.0012f * position;

        // The clamp keeps the scale and alpha from going negative. With density 2, any offset at
        // or below about -416 px leaves the header at scale 0.
        if (scale < 0) {
            scale = 0;
        }

        scaleView.setScaleY(scale);
        scaleView.setScaleX(scale);
        scaleView.setAlpha(scale);

        // Fades at 2.5 times the rate of the scale. At density 2, the fade value hits 0 at about
        // -166 px, leaving fadeView fully opaque.
        float alpha = 1 + 0.003f * position;
        alpha = alpha < 0 ? 0 : alpha;
        fadeView.setAlpha(1 - alpha);


        // only remember the offset while the pager is idle
        if (pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // The field stores the raw pixel offset, which the idle handler passes back into this
            // method.
            this.scrollOffset = scrollOffset;
        }

    }

    /**
     * Hands the profile URL to whichever app resolves ACTION_VIEW for it.
     */
    public void instagramOnclick(View view) {
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/"));
        startActivity(httpIntent);

    }

    /**
     * Step count changes, cache loads, resets and time changes all end in the same refresh. Each
     * handler repeats the availability guard so that stepCountText is only touched when
     * setupStepView has initialised it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepChanged(StepEvent event) {
        if (StepSupport.isStepAvailable()) {
            updateStepCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCacheLoaded(StepCacheLoadedEvent event) {
        if (StepSupport.isStepAvailable()) {
            updateStepCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepReset(StepResetEvent event) {
        if (StepSupport.isStepAvailable()) {
            updateStepCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeSet(TimeChangedEvent event) {
        if (StepSupport.isStepAvailable()) {
            updateStepCount();
        }
    }

    /**
     * Reads the current record from the StepCounter singleton. With no record yet, the count is
     * hidden rather than shown as zero, and it reappears on the next step event once a record
     * exists.
     */
    private void updateStepCount() {

        StepRecord record = StepCounter.getInstance().getCurrentRecord();
        if (record == null) {
            stepCountText.setVisibility(View.GONE);
            return;
        }
        stepCountText.setVisibility(View.VISIBLE);
        stepCountText.setText(String.valueOf(record.getSteps()));
    }

    /**
     * Opens the workout library with entry 0, the same entry value passed to the premium and
     * settings screens from the drawer.
     */
    public void wlibraryOnclick(View view) {
        startActivity(WlibraryActivity.createIntent(this, 0));

    }


}
