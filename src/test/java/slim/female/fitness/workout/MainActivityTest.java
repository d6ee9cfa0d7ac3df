/*
 * Robolectric tests of the main screen. They cover the tab pager, the header's scroll, the drawer
 * items, the menu cards and home rows, the step widget, the premium badge with its drops and ad,
 * the sequence of back presses, and relabelling after a language change. The test instance
 * subscribes to the default EventBus to record every AdLoadedEvent, so tests can see which
 * placements were asked for. Each controller built goes into opened, and tearDown pauses, stops
 * and destroys them. Because the bus, the ban zones and the saved language are process-wide,
 * tearDown also unregisters, resets the ban zones and clears the language so they do not carry
 * into later tests.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdShowLimiter;
import com.biz.adlibs.LanguageChangedEvent;
import com.biz.adlibs.NativeAdDialog;
import com.biz.adlibs.RateDialog;
import com.google.android.material.tabs.TabLayout;
import com.obbetix.base.PrefsHelper;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import slim.female.fitness.workout.language.LanguageEnum;
import slim.female.fitness.workout.language.LanguageManager;
import slim.female.fitness.workout.meal.MealplanActivity;
import slim.female.fitness.workout.premium.PremiumActivity;
import slim.female.fitness.workout.report.ReportActivity;
import slim.female.fitness.workout.steps.StepActivity;
import slim.female.fitness.workout.steps.StepCounter;
import slim.female.fitness.workout.view.DropView;
import slim.female.fitness.workout.wlibrary.MyWorkoutActivity;
import slim.female.fitness.workout.wlibrary.WlibraryActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every controller a test builds, whether through openMain, openMainUnshown or by hand, so
     * tearDown can run each one down to destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Filled by onAdLoaded in posting order. Tests read it only after idling the main looper.
     */
    private final List<AdLoadedEvent> loaded = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onAdLoaded(AdLoadedEvent event) {
        loaded.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
        // Resets the limiter's ban zones, which two tests change, so later tests start from the
        // same settings.
        AdShowLimiter.parseBanZones("1,1;3,1");
        // Removes the saved language and reloads the language context, so the Spanish switch in
        // the last test does not carry over.
        PrefsHelper.getPrefs().edit().remove("language_selected_id").commit();
        LanguageManager.getInstance().refreshContext();
    }

    private MainActivity openMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Not laid out, so the drawer opens and closes at once, without its slide.
     */
    private MainActivity openMainUnshown() {
        // Runs the lifecycle steps by hand and leaves out visible(), so the window is never
        // attached or laid out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume();
        opened.add(controller);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private Intent assertOpens(MainActivity main, View view, Class<?> screen) {
        view.performClick();
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Fragment page(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment created for a position. It is null if that page was never created.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsTheFragmentItsTitleNames() {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabLayout tabs = main.findViewById(R.id.tabs);
        String[] titles = {"Progress", "BMI", "Workout"};
        Class<?>[] pages = {WorkoutProgressFragment.class, WeightBmiFragment.class, WorkoutMenuFragment.class};
        // Titles and classes are paired by index with tab positions 0 to 2. Selecting tab i must
        // move the pager to item i, and the tab's custom view and the adapter must give the same
        // title.
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], text(tabs.getTabAt(i).getCustomView(), R.id.work_out_text));
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
            assertEquals(pages[i], page(main, i).getClass());
        }
    }

    @Test
    public void theHeaderKeepsTheListsScrollWhenAnotherTabSettles() {
        MainActivity main = openMain();
        View header = main.findViewById(R.id.scale_view);
        // A slow drag up the day list scrolls the header part of the way.
        View list = page(main, 0).getView().findViewById(R.id.workout_recycler_view);
        long start = SystemClock.uptimeMillis();
        // Each row is {action, milliseconds after start, y}. y moves from 300 up to 250, a
        // 50-pixel drag, then holds still for 300 ms before lifting, so no fling follows.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 50, 280},
                {MotionEvent.ACTION_MOVE, 100, 250}, {MotionEvent.ACTION_MOVE, 400, 250}, {MotionEvent.ACTION_UP, 450, 250}};
        for (int[] move : moves) {
            // x stays at 100 and the meta state at 0. All events share the same down time, as one
            // gesture.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + move[1], move[0], 100, move[2], 0));
        }
        idle();
        float scrolled = header.getScaleX();
        assertTrue(scrolled > 0f && scrolled < 1f);

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The pager settles over the frames the screen draws.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Sixty frames 16 ms apart, about one second of simulated time, each drawn into a 320 by
        // 470 bitmap.
        for (int i = 0; i < 60; i++) {
            main.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // After the pager settles on tab 1, the header must keep the scale the drag left, within
        // 0.001.
        assertEquals(scrolled, header.getScaleX(), 0.001f);
    }

    @Test
    public void theProgressTabAsksForNoBannerOnceAdsAreRemoved() {
        // Ads are marked removed before the main screen is built, so its setup already sees the
        // setting. No recorded load may then be for placement 19.
        AdConfig.setAdsRemoved(true);
        openMain();
        idle();
        for (AdLoadedEvent event : loaded) {
            assertNotEquals(19, event.getPlacementId());
        }
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity main = openMainUnshown();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // This test opens the screen unshown, so the drawer is open at once and its items can be
        // clicked without running the slide.
        main.findViewById(R.id.main_menu).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // nextStarted removes each intent, so a click that starts nothing fails on assertNotNull
        // instead of matching an earlier start.
        assertOpens(main, main.findViewById(R.id.action_reminder), ReminderSettingActivity.class);
        assertOpens(main, main.findViewById(R.id.action_report), ReportActivity.class);
        assertOpens(main, main.findViewById(R.id.action_meal), MealplanActivity.class);
        assertOpens(main, main.findViewById(R.id.action_feedback), FeedbackActivity.class);
        assertOpens(main, main.findViewById(R.id.action_setting), SettingActivity.class);
        assertOpens(main, main.findViewById(R.id.action_upgrade), PremiumActivity.class);
        // Rate starts an ACTION_VIEW on the store page of this app's own package rather than an
        // app screen.
        main.findViewById(R.id.action_rate).performClick();
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void theMenuTabAndTheHomeRowsOpenTheirScreens() {
        MainActivity main = openMain();
        // Position 2 is the Workout tab, the WorkoutMenuFragment page.
        View menu = page(main, 2).getView();
        assertOpens(main, menu.findViewById(R.id.btn_mine), MyWorkoutActivity.class);
        // Both the mine and more buttons lead to MyWorkoutActivity.
        assertOpens(main, menu.findViewById(R.id.btn_more), MyWorkoutActivity.class);
        assertOpens(main, menu.findViewById(R.id.btn_mealplan), MealplanActivity.class);
        assertOpens(main, menu.findViewById(R.id.btn_library), WlibraryActivity.class);
        assertOpens(main, menu.findViewById(R.id.btn_step), StepActivity.class);
        // Cards and labels are paired by index, and card i must carry day 31 + i.
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6};
        int[] labels = {R.id.tv_card1, R.id.tv_card2, R.id.tv_card3, R.id.tv_card4, R.id.tv_card5, R.id.tv_card6};
        for (int i = 0; i < cards.length; i++) {
            Intent special = assertOpens(main, menu.findViewById(cards[i]), SpecialActivity.class);
            // The day ids of ActionListOne..Six.
            assertEquals(31 + i, special.getIntExtra("day", -1));
            // The list screen is built from the card's own intent so its title can be compared
            // with the card's label.
            ActivityController<SpecialActivity> list = Robolectric.buildActivity(SpecialActivity.class, special).setup();
            opened.add(list);
            // Each card's label is the title of the list it opens.
            assertEquals(((TextView) list.get().findViewById(R.id.dayNameText)).getText().toString(),
                    ((TextView) menu.findViewById(labels[i])).getText().toString());
        }

        // HomeFragment is hosted alone in a bare FragmentActivity. Its five body rows must open
        // SpecialActivity for days 31 to 35, the same ids as the first five cards.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(host);
        HomeFragment home = new HomeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        int[] rows = {R.id.body_1_row, R.id.body_2_row, R.id.body_3_row, R.id.body_4_row, R.id.body_5_row};
        for (int i = 0; i < rows.length; i++) {
            home.getView().findViewById(rows[i]).performClick();
            Intent next = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(SpecialActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(31 + i, next.getIntExtra("day", -1));
        }
    }

    @Test
    public void theStepWidgetShowsTodaysStepsAndOpensTheStepScreen() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds a fake step-counter sensor, so the app finds one on this device.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(sensor);
        // AsyncTasks run inline on the calling thread, so step work finishes inside the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A fresh step engine, as the start makes it where a step sensor exists.
        Field holder = Class.forName(StepCounter.class.getName() + "$InstanceHolder").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        // Unregisters the current instance first, so a previous step engine no longer receives bus
        // events next to the new one.
        EventBus.getDefault().unregister(holder.get(null));
        Constructor<StepCounter> constructor = StepCounter.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Replaces the holder's singleton with a new instance from the private constructor, so
        // getInstance returns the fresh one.
        holder.set(null, constructor.newInstance());
        StepCounter.getInstance().init(app);
        idle();

        MainActivity main = openMain();
        View widget = main.findViewById(R.id.step_container);
        assertEquals(View.VISIBLE, widget.getVisibility());
        // Two readings of the cumulative counter, 1000 and then 3500, each followed by 31
        // simulated seconds. The widget must show 3500 − 1000 = 2500, the steps since the first
        // reading.
        for (int total : new int[]{1000, 3500}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[]{total}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        }
        assertEquals("2500", text(main.getWindow().getDecorView(), R.id.step_count));
        assertOpens(main, widget, StepActivity.class);
    }

    @Test
    public void thePremiumBadgeOpensPremiumOrDropsWhileItsAdLoads() {
        MainActivity main = openMain();
        assertOpens(main, main.findViewById(R.id.main_badge), PremiumActivity.class);

        // With these ban zones the same badge click no longer opens PremiumActivity. Instead it
        // dims the screen and adds a DropView to the container.
        AdShowLimiter.parseBanZones("3,0");
        ViewGroup drops = main.findViewById(R.id.feel_lucky_repo_container);
        View dim = main.findViewById(R.id.dim_overlay);
        main.findViewById(R.id.main_badge).performClick();
        assertEquals(View.VISIBLE, dim.getVisibility());
        assertTrue(drops.getChildAt(0) instanceof DropView);

        // Idling lets the ad request finish. The loop keeps the last recorded event for placement
        // 1, which must be an interstitial result.
        idle();
        AdLoadedEvent asked = null;
        for (AdLoadedEvent event : loaded) {
            asked = event.getPlacementId() == 1 ? event : asked;
        }
        assertEquals(AdType.ADMOB_INTERSTITIAL, asked.getAdResult().getAdType());
        // The interstitial was shown and the drops are gone.
        assertEquals(View.GONE, dim.getVisibility());
        assertEquals(0, drops.getChildCount());
    }

    @Test
    public void backClosesTheLayersThenAsksForARatingThenOffersTheExitDialogOrLeavesOnASecondBack() {
        MainActivity main = openMainUnshown();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View dim = main.findViewById(R.id.dim_overlay);
        // Without a switch for the premium screen and with no ads to ask for, the drops stay up.
        AdShowLimiter.parseBanZones("3,0");
        // Ads are removed here so nothing is requested that could clear the drops before back is
        // pressed.
        AdConfig.setAdsRemoved(true);
        main.findViewById(R.id.main_menu).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.main_badge).performClick();

        // Each back press closes one layer, in this order: the drawer while the drops stay, then
        // the dim and drops, then a RateDialog, then the exit NativeAdDialog. Only the exit
        // dialog's action button finishes the screen.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, dim.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, dim.getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.feel_lucky_repo_container)).getChildCount());

        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof NativeAdDialog);
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.action).performClick();
        assertTrue(main.isFinishing());

        // Opened again, without the exit dialog: the first back warns, a second one within the
        // interval leaves.
        MainActivity again = openMainUnshown();
        // The device has been up for longer than the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With these ban zones the exit dialog is not offered. The first back only shows the
        // click_back_again_to_exit toast and the screen stays open.
        AdShowLimiter.parseBanZones("1,0");
        again.onBackPressed();
        assertEquals(app.getString(R.string.click_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // The second back falls within the interval, so the screen finishes.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aLanguageChangeRelabelsTheMainScreen() {
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Reminder", text(root, R.id.action_reminder_text));

        // Saves a new language id, reloads the context and posts the event. The root view read
        // before the change must now show Spanish labels in the drawer and the tabs, without a
        // rebuild.
        LanguageManager.getInstance().saveSelectedId(6);
        LanguageManager.getInstance().refreshContext();
        EventBus.getDefault().post(new LanguageChangedEvent(LanguageEnum.Spanish));

        assertEquals("Recordatorio", text(root, R.id.action_reminder_text));
        assertEquals("Ajustes", text(root, R.id.action_setting_text));
        assertEquals("Pasos de hoy", text(root, R.id.action_step));
        assertEquals("Progreso", text(tabs.getTabAt(0).getCustomView(), R.id.work_out_text));
        assertEquals("IMC", text(tabs.getTabAt(1).getCustomView(), R.id.work_out_text));
        assertEquals("Ejercicio", text(tabs.getTabAt(2).getCustomView(), R.id.work_out_text));
        // The title is compared with the app name as the application's resources give it.
        assertEquals(app.getString(R.string.app_name), text(root, R.id.main_title));
    }
}
