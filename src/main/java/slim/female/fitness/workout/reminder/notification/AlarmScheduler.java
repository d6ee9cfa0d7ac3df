/*
 * Arms one-shot wake-up alarms for reminder types from each type's stored weekdays and time of
 * day. setAlarm gets the delay to the next enabled slot from computeDelayMillis and hands
 * AlarmManager a PendingIntent from buildPendingIntent, while cancelAlarm rebuilds that
 * PendingIntent to remove the alarm. Since each alarm fires once, the receiver and the notify
 * activity call setAlarm again to arm the next one.
 */
package slim.female.fitness.workout.reminder.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.biz.adlibs.ReminderSettings;
import com.biz.adlibs.ReminderStore;
import com.obbetix.base.LogUtil;

import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import slim.female.fitness.workout.WorkoutApplication;

public class AlarmScheduler {
    public static final String TAG = AlarmScheduler.class.getSimpleName();

    private final Context context = WorkoutApplication.getAppContext();
    private final ReminderStore store = new ReminderStore();
    private final RegionChecker regionChecker = new RegionChecker();
    /**
     * Overwritten by each computeDelayMillis call; rescheduleActive reads settings into its own
     * local instead.
     */
    private ReminderSettings settings;

    private AlarmScheduler() { }

    /**
     * The type id is the request code, so each type has one alarm slot that FLAG_UPDATE_CURRENT
     * refreshes. When isAllowedRegion is true, the alarm opens ReminderNotifyActivity directly;
     * otherwise ReminderAlarmReceiver shows a notification.
     */
    private PendingIntent buildPendingIntent(ReminderType reminder) {
        int id = reminder.getTypeId();

        int style = 1;
        if (regionChecker.isAllowedRegion(context)) {
            style = 2;
        }
        PendingIntent pendingIntent;
        switch (style) {
            case 1: {
                pendingIntent = PendingIntent.getBroadcast(context, id, ReminderAlarmReceiver.createIntent(context, id), PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            }
            case 2: {
                pendingIntent = PendingIntent.getActivity(context, id, ReminderNotifyActivity.createIntent(context, id), PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            }
            default: {
                throw new IllegalArgumentException("unknown style: " + style);
            }
        }

        return pendingIntent;
    }

    public static AlarmScheduler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // calculate for time left
    private long computeDelayMillis(ReminderType reminder) {
        // Returns -1 when no weekday is enabled.
        int typeId = reminder.getTypeId();

        settings = store.getSettings(typeId);
        boolean[] days = settings.getDays();
        long timeOfDay = settings.getTimeOfDay();

        LocalDateTime now = new LocalDateTime();
        int weekday = now.getDayOfWeek();
        LocalDateTime today = now.withDayOfWeek(weekday);
        LocalDateTime midnight = today.withMillisOfDay(0);
        // timeOfDay counts milliseconds after midnight, so 08:00 is 28,800,000, and a full day of
        // 86,400,000 fits in an int.
        LocalDateTime target = midnight.plusMillis((int) timeOfDay);
        int offset = 0;
        // At exactly the target time isAfter is false, so today still counts, with a zero delay.
        if (now.isAfter(target)) {
            offset = 1;
        }
        // find the next enabled weekday, starting today or tomorrow
        boolean found = false;
        // Checks today+offset through today+7, so today's weekday is reached again next week.
        // Example: Wednesday (3) at 20:00 with time 08:00 gives offset 1. It checks days[3]
        // (Thursday) first; if Friday, days[4], is enabled, i=2 and the target is Friday 08:00,
        // 36 h = 129,600,000 ms away.
        for (int i = offset; i <= 7; i++) {
            int startIdx = weekday - 1;
            // The modulo wraps past Sunday: on Saturday (6) startIdx is 5, and i=2 reads days[0],
            // Monday.
            if (days[(startIdx + i) % 7]) {
                offset = i;
                found = true;
                break;
            }
        }
        if (!found) {
            return -1;
        }

        LocalDateTime finalTarget = target.plusDays(offset);
        // The span is always under eight days (691,200,000 ms), so the int from getMillis cannot
        // overflow.
        Period period = new Period(now, finalTarget, PeriodType.millis());
        return period.getMillis();
    }

    public void cancelAlarm(ReminderType reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel only matches an alarm set with the same request code and an equal intent, so
        // buildPendingIntent must make the same receiver-or-activity choice here as it did when
        // the alarm was set.
        PendingIntent pendingIntent = buildPendingIntent(reminder);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        LogUtil.logWithTag(TAG, "#cancelAlarm " + reminder);
    }

    public void cancelAll() {
        Map<Integer, ReminderType> types = ReminderRegistry.getTypes();
        Set<Map.Entry<Integer, ReminderType>> sets = types.entrySet();
        for (Map.Entry<Integer, ReminderType> entry : sets) {
            ReminderType type = entry.getValue();
            cancelAlarm(type);
        }
    }

    public void setAlarm(ReminderType reminder) {
        long delayMillis = computeDelayMillis(reminder);
        // For -1 no alarm is set, and an alarm already armed for this type is not cancelled.
        if (delayMillis == -1) {
            //do nothing
            LogUtil.logWithTag(TAG, "durationMillis = -1, do nothing");
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = buildPendingIntent(reminder);
            // RTC_WAKEUP takes wall-clock milliseconds since the epoch, hence the delay is added
            // to the current time.
            long triggerAtTime = System.currentTimeMillis() + delayMillis;
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
            }
        }
    }

    public void rescheduleActive() {
        Map<Integer, ReminderType> types = ReminderRegistry.getTypes();
        Set<Map.Entry<Integer, ReminderType>> sets = types.entrySet();
        for (Map.Entry<Integer, ReminderType> entry : sets) {
            ReminderType type = entry.getValue();

            int typeId = type.getTypeId();
            // Types that are not both enabled and active are skipped, not cancelled.
            ReminderSettings settings = store.getSettings(typeId);
            boolean enabled = settings.isEnabled();
            boolean active = settings.isActive();
            if (enabled && active) {
                setAlarm(type);
            }
        }
    }

    private static final class InstanceHolder {
        private static AlarmScheduler INSTANCE = new AlarmScheduler();
    }

}
