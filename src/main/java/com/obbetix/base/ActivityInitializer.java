package com.obbetix.base;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityInitializer {

    /**
     * Called before super.onCreate: the activity shows over the lock screen and turns the screen
     * on, as a reminder started by an alarm needs.
     */
    public static void initialize(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
