/*
 * Schedules and cancels reminder broadcasts to ReminderAlarmReceiver through AlarmManager, keyed
 * by the request code id. setAlarm sets today's date at the given hour and minute, usually moves
 * it to the next matching weekday with computeNextTrigger, and registers a PendingIntent carrying
 * the repeat interval and id. cancelAlarm rebuilds a matching PendingIntent to cancel it.
 */
package slim.female.fitness.workout.reminder.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class WeekdayAlarmScheduler {

  /**
   * Uses the same action, receiver class and request code id as setAlarm so AlarmManager matches
   * the alarm; extras are not part of that match.
   */
  public static void cancelAlarm(Context context, String action, int id) {
    Intent intent = new Intent(action);
    intent.setClass(context,ReminderAlarmReceiver.class);
    PendingIntent pendingIntent =
        PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    am.cancel(pendingIntent);
    String message = "alarm cancel: "+id;
  }

  public static void setAlarm(Context context, int interval, int hour, int minute, final int id,
      int week) {
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Calendar calendar = Calendar.getInstance();
    // Keeps today's date with hour:minute and one second; this may already be past, which
    // computeNextTrigger corrects.
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), hour, minute, 1);
    long intervalMillis = 0;
    // Codes: 0 fires once, 1 repeats daily (86,400,000 ms), 2 weekly (604,800,000 ms); any other
    // code leaves 0.
    switch (interval) {
      case 0:
        intervalMillis = 0;
        break;
      case 1:
        intervalMillis = 24 * 3600 * 1000;
        break;
      case 2:
        intervalMillis = 24 * 3600 * 1000 * 7;
    }

    Intent intent = new Intent("slim.female.fitness.workout.alarm.REMIND");
    intent.setClass(context,ReminderAlarmReceiver.class);
    intent.putExtra("intervalMillis", intervalMillis);
    intent.putExtra("id", id);
    // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same id, so the new extras
    // take effect.
    PendingIntent pendingIntent =
        PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // On KitKat and later the third argument is a window length, so the alarm fires once within
      // the minute after the trigger.
      am.setWindow(AlarmManager.RTC_WAKEUP, computeNextTrigger(week,calendar.getTimeInMillis()), 60 * 1000, pendingIntent);
    } else {
      // Before KitKat a one-shot alarm uses the raw calendar time, without moving it to a later
      // day.
      if (interval == 0) {
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
      } else {
        am.setRepeating(AlarmManager.RTC_WAKEUP, computeNextTrigger(week,calendar.getTimeInMillis()),
            intervalMillis, pendingIntent);
      }
    }
    calendar.setTimeInMillis(computeNextTrigger(week,calendar.getTimeInMillis()));
    String message = "alarm set: week: " + week + " " + calendar.getTime();
  }


  public static void cancelReminder(Context context, int id) {
    cancelAlarm(context, "slim.female.fitness.workout.alarm.REMIND", id);
  }

  public static void setReminder(Context context, int id, int hour, int minute) {
    try {
      // Interval 2 makes it weekly and id doubles as week, so id 0 means every day and 1..7
      // Monday..Sunday; exceptions are swallowed.
      setAlarm(context, 2, hour, minute, id, id);
    } catch (Exception ignored) {

    }
  }

  // week: 0 = every day, 1..7 = Monday..Sunday
  private static long computeNextTrigger(int week,long trigger){
    if(week==0){
      if(trigger>System.currentTimeMillis()){
        return trigger;
      }
      return trigger+24*3600*1000;
    }
    // Calendar.DAY_OF_WEEK runs Sunday=1..Saturday=7; the chain renumbers it to Monday=1..Sunday=7
    // to match week.
    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    if(1==currentDay){
      currentDay=7;
    }else if(2==currentDay){
      currentDay=1;
    }else if(3==currentDay){
      currentDay=2;
    }else if(4==currentDay){
      currentDay=3;
    }else if(5==currentDay){
      currentDay=4;
    }else if(6==currentDay){
      currentDay=5;
    }else if(7==currentDay){
      currentDay=6;
    }
    if(week==currentDay){
      if(trigger>System.currentTimeMillis()){
        return trigger;
      }else {
        return trigger+7*24*3600*1000;
      }
    }else {
      int days;
      // Example: week=1 on a Wednesday (currentDay=3) gives days=1-3+7=5, the next Monday; the L
      // suffix keeps the product in long.
      if(week>currentDay){
        days=week-currentDay;
      }else if(week<currentDay){
        days=week-currentDay+7;
      }else {
        return 0;
      }
      return trigger+days*24*3600*1000L;
    }
  }

}
