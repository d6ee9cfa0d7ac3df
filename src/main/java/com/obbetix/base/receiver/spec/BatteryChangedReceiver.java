/*
 * Tracks the battery level, charging state and USB plug state from battery broadcasts, and turns
 * each broadcast into a RefreshVolcanoEvent posted through AppCore. getInstance creates the single
 * instance and registers it with AppCore's context whenever that context differs from the one it
 * holds. Registration reads the sticky battery intent at once, so the getters have values before
 * the first onReceive. A connected charger also starts DailyPartActivity when VolcanoManager is
 * enabled and DailyPartActivity's initialized flag is false.
 */
package com.obbetix.base.receiver.spec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.obbetix.base.AppCore;
import com.obbetix.volcano.ui.DailyPartActivity;
import com.obbetix.volcano.ui.RefreshVolcanoEvent;
import com.obbetix.volcano.ui.VolcanoManager;

/**
 * Keeps the battery level and charging state from the battery broadcasts and posts them to the
 * charging screen as RefreshVolcanoEvent. A connected charger opens the screen while it is enabled.
 * The first getInstance() registers it with the app context.
 */
public class BatteryChangedReceiver extends BroadcastReceiver {

    private static BatteryChangedReceiver instance;

    /**
     * This is the context the receiver is registered with. A different AppCore context triggers
     * another registration.
     */
    private Context context;
    private int batteryPercent;
    private boolean charging;
    private boolean plugged;

    public static synchronized BatteryChangedReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryChangedReceiver();
        }
        Context appContext = AppCore.getContext();
        // With no app context yet, the receiver is not registered, and the getters return 0 and
        // false.
        if (appContext != null && instance.context != appContext) {
            instance.register(appContext);
        }
        return instance;
    }

    private void register(Context appContext) {
        context = appContext;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // The battery broadcast is sticky: the current state comes back at once.
        Intent battery = appContext.registerReceiver(this, filter);
        // registerReceiver returns the last sticky battery intent, or null when there is none.
        if (battery != null) {
            readBattery(battery);
        }
    }

    private void readBattery(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The level is scaled to a percentage: level 45 of scale 50 gives 90. A scale of 0 or less
        // leaves the raw level.
        batteryPercent = scale > 0 ? level * 100 / scale : level;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery also counts as charging.
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // Only a USB plug sets this; AC or wireless power leaves it false.
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            readBattery(intent);
            AppCore.postEvent(RefreshVolcanoEvent.BATTERY_CHANGED_EVENT);
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // Set right away so isCharging is true before the next battery broadcast arrives.
            charging = true;
            AppCore.postEvent(RefreshVolcanoEvent.CONNECTED_EVENT);
            if (VolcanoManager.getInstance().isEnabled() && !DailyPartActivity.initialized) {
                // Uses the broadcast's context with entry code 1, ENTRY_POWER_CONNECTED.
                context.startActivity(DailyPartActivity.createIntent(context, VolcanoManager.ENTRY_POWER_CONNECTED));
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            charging = false;
            // Unplugging clears both flags, whatever the last battery broadcast said.
            plugged = false;
            AppCore.postEvent(RefreshVolcanoEvent.DISCONNECTED_EVENT);
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            // TIME_TICK arrives once a minute and is passed on as TIME_CHANGED_EVENT.
            AppCore.postEvent(RefreshVolcanoEvent.TIME_CHANGED_EVENT);
        }
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public boolean isCharging() {
        return charging;
    }

    /**
     * Plugged into a USB port, which charges slowly.
     */
    public boolean isPlugged() {
        return plugged;
    }
}
