/*
 * Handles the one-shot reminder alarm: it looks up the reminder type by the id extra, shows its
 * notification through ReminderNotifier and re-arms the alarm for the next enabled day.
 */
package slim.female.fitness.workout.reminder.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbetix.base.LogUtil;

public class ReminderAlarmReceiver extends BroadcastReceiver {
    public static final String TAG = ReminderAlarmReceiver.class.getSimpleName();
    public static final String ACTION = "slim.female.fitness.workout.alarm.REMIND";

    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        intent.setAction(ACTION);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0. An id the registry does not know yields null, and the
        // broadcast is then ignored without rescheduling.
        int id = intent.getIntExtra("id", 0);
        ReminderType reminder = ReminderRegistry.getType(id);
        LogUtil.logWithTag(TAG, "ReminderAlarmReceiver#onReceive " + reminder);
        if (reminder != null) {
            ReminderNotifier.getInstance().showNotification(context, reminder);
            scheduleNext(reminder);
        }
    }

    /**
     * Needed because AlarmScheduler sets single alarms; without it the reminder would fire only
     * once.
     */
    private void scheduleNext(ReminderType reminder) {
        AlarmScheduler.getInstance().setAlarm(reminder);
    }
}
