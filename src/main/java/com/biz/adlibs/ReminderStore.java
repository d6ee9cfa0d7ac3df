package com.biz.adlibs;

import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;

/**
 * Reads what the reminder settings screen saves. Type ids 1..7 are the weekdays Monday..Sunday, as
 * WeekdayAlarmScheduler arms them, so each type is due on its own day only.
 */
public class ReminderStore {

    public ReminderSettings getSettings(int typeId) {
        SharedPreferences prefs = PrefsHelper.getPrefs();
        String repeatDays = prefs.getString("reminder_repeat_days", "1111100");
        if (repeatDays.trim().length() != 7) {
            repeatDays = "1111100";
        }
        int index = typeId - 1;
        boolean active = index >= 0 && index < 7 && repeatDays.charAt(index) == '1';
        boolean[] days = new boolean[7];
        if (active) {
            days[index] = true;
        }
        int hour = prefs.getInt("reminder_alarm_hour", 20);
        int minute = prefs.getInt("reminder_alarm_minute", 0);
        boolean enabled = prefs.getBoolean("reminder_alarm_on", true);
        return new ReminderSettings(days, (hour * 60L + minute) * 60 * 1000L, enabled, active);
    }
}
