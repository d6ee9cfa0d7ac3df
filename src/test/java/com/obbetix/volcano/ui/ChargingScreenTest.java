package com.obbetix.volcano.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import com.obbetix.base.receiver.spec.BatteryChangedReceiver;
import com.obbetix.volcano.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The charging screen follows the battery broadcasts, opens on a connected charger and can be
 * turned off from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<SubscriberExceptionEvent> failures = new ArrayList<>();

    @Subscribe
    public void onSubscriberFailed(SubscriberExceptionEvent event) {
        failures.add(event);
    }

    private static Intent battery(int level, int status, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        return intent;
    }

    private static String text(DailyPartActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryBroadcastAndUpdatesOnTheNext() {
        shadowOf(app.getSystemService(BatteryManager.class)).setChargeTimeRemaining(-1L);
        app.sendStickyBroadcast(battery(45, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        ActivityController<DailyPartActivity> controller = Robolectric.buildActivity(DailyPartActivity.class).setup();
        DailyPartActivity screen = controller.get();
        assertEquals("45", text(screen, R.id.volcano_power));
        assertEquals(app.getString(R.string.volcano_charging), text(screen, R.id.volcano_changing_time_state));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.volcano_changing_time_state).getVisibility());

        app.sendBroadcast(battery(46, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("46", text(screen, R.id.volcano_power));
        assertEquals(app.getString(R.string.volcano_charging_slowly), text(screen, R.id.volcano_changing_time_state));

        app.sendBroadcast(battery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", text(screen, R.id.volcano_power));
        assertEquals(app.getString(R.string.volcano_charged), text(screen, R.id.volcano_changing_time_state));

        app.sendBroadcast(battery(99, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.volcano_changing_time_state).getVisibility());
        controller.destroy();
    }

    /**
     * A second launch while the screen is open builds nothing and leaves the battery events to the
     * open one.
     */
    @Test
    public void aSecondLaunchLeavesTheBatteryToTheOpenScreen() {
        shadowOf(app.getSystemService(BatteryManager.class)).setChargeTimeRemaining(-1L);
        app.sendStickyBroadcast(battery(45, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        ActivityController<DailyPartActivity> open = Robolectric.buildActivity(DailyPartActivity.class).setup();
        ActivityController<DailyPartActivity> again = Robolectric.buildActivity(DailyPartActivity.class).setup();
        EventBus.getDefault().register(this);
        app.sendBroadcast(battery(46, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals("46", text(open.get(), R.id.volcano_power));
        assertTrue(failures.isEmpty());
        again.destroy();
        open.destroy();
    }

    @Test
    public void theSecondCopyFollowsTheBatteryToo() {
        shadowOf(app.getSystemService(BatteryManager.class)).setChargeTimeRemaining(-1L);
        app.sendStickyBroadcast(battery(30, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        ActivityController<DailySpecialActivity> controller = Robolectric.buildActivity(DailySpecialActivity.class).setup();
        DailySpecialActivity screen = controller.get();
        assertEquals("30", ((TextView) screen.findViewById(R.id.volcano_power)).getText().toString());

        app.sendBroadcast(battery(31, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31", ((TextView) screen.findViewById(R.id.volcano_power)).getText().toString());
        controller.destroy();
    }

    @Test
    public void showsTheRemainingTimeAndMoreThanTenHours() {
        BatteryManager batteryManager = app.getSystemService(BatteryManager.class);
        shadowOf(batteryManager).setChargeTimeRemaining(2 * 3600_000L + 30 * 60_000L);
        app.sendStickyBroadcast(battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        ActivityController<DailyPartActivity> controller = Robolectric.buildActivity(DailyPartActivity.class).setup();
        DailyPartActivity screen = controller.get();
        assertEquals("02", text(screen, R.id.volcano_hour));
        assertEquals("30", text(screen, R.id.volcano_minute));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.volcano_changing_time_remaining).getVisibility());

        shadowOf(batteryManager).setChargeTimeRemaining(11 * 3600_000L);
        app.sendBroadcast(battery(51, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.volcano_changing_time_more_than).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.volcano_changing_time_remaining).getVisibility());
        controller.destroy();
    }

    @Test
    public void aChargerOpensItUntilItsDisableItemTurnsItOff() {
        BatteryChangedReceiver.getInstance();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyPartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(VolcanoManager.ENTRY_POWER_CONNECTED, opened.getIntExtra("entry", 0));

        ActivityController<DailyPartActivity> controller = Robolectric.buildActivity(DailyPartActivity.class, opened).setup();
        DailyPartActivity screen = controller.get();
        screen.findViewById(R.id.volcano_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.disable));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VolcanoManager.getInstance().isEnabled());
        assertTrue(screen.isFinishing());
        controller.destroy();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
