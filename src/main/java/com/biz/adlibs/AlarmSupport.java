package com.biz.adlibs;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import com.dorrovia.yuandu.YdAppApplication;

public class AlarmSupport {

    /**
     * Exact alarms need the user's consent from Android 12 on; before that they are always allowed.
     */
    public static boolean isExactAlarmAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) YdAppApplication.getContext().getSystemService(Context.ALARM_SERVICE);
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }
}
