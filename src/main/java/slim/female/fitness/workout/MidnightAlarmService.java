/*
 * Keeps one alarm set for one second past each local midnight. When it fires, onCommand posts the
 * MidnightEvent singleton on EventBus and arms the alarm for the next midnight. Time changes
 * reported through TimeChangedEvent re-arm it too.
 */
package slim.female.fitness.workout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.biz.adlibs.AlarmSupport;
import com.biz.adlibs.TimeChangedEvent;
import com.xdandroid.hellodaemon.service.DaemonModule;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MidnightAlarmService extends DaemonModule {
    private final AlarmManager alarmManager;

    public MidnightAlarmService() {
        // Registering here lets onTimeChanged receive events for as long as this module object
        // exists.
        EventBus.getDefault().register(this);
        alarmManager = (AlarmManager) WorkoutApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public String getAction() {
        return "action_midnight";
    }

    // Milliseconds left until the next local midnight
    private long millisUntilMidnight() {
        // The zone offset is added so the remainder counts from local midnight rather than UTC
        // midnight. At local 23:00 the remainder is 82,800,000, which leaves 3,600,000 ms. At
        // exactly midnight it returns a full day, never zero.
        return (1000 * 60 * 60 * 24) - ((System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())) % (1000 * 60 * 60 * 24));
    }

    private void scheduleAlarm() {

        // The extra second puts the alarm just past the day boundary rather than on it. RTC uses
        // wall-clock time and does not wake a sleeping device.
        long time = System.currentTimeMillis() + millisUntilMidnight() + 1000;
        final PendingIntent pending = createPendingIntent();
        if (AlarmSupport.isExactAlarmAllowed()) {
            alarmManager.setExact(AlarmManager.RTC, time, pending);
        } else {
            // The inexact fallback lets the system delay delivery.
            alarmManager.set(AlarmManager.RTC, time, pending);
        }
    }

    private void cancelAlarm() {

        // Cancelling matches because createPendingIntent rebuilds the same request code and intent
        // that scheduleAlarm used.
        final PendingIntent pending = createPendingIntent();
        alarmManager.cancel(pending);
    }

    private void resetAlarm() {
        // Cancelling first leaves at most one pending alarm, even when a reset comes from a time
        // change before the old one fired.
        cancelAlarm();
        scheduleAlarm();
        com.xdandroid.hellodaemon.service.DaemonService.register(MidnightAlarmService.this);
    }

    @Override
    public void onCommand(Service service, Intent intent) {
        EventBus.getDefault().post(MidnightEvent.instance);
        // The alarm is one-shot, so it must be re-armed after every firing or the next midnight is
        // missed.
        resetAlarm();
    }

    public PendingIntent createPendingIntent() {
        int flags = PendingIntent.FLAG_ONE_SHOT;
        return PendingIntent.getService(WorkoutApplication.getAppContext(), 1, getIntent(), flags);
    }

    public void rescheduleOnRestart(Context context) {
        resetAlarm();
    }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTimeChanged(TimeChangedEvent event) {
            resetAlarm();
        }
}
