package com.biz.adlibs;

import android.app.Activity;
import android.content.Context;

import com.dorrovia.yuandu.YdAppApplication;
import com.robust.adsource.adsource.AdType;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that the next ad requests are made from, and names the ad unit of a
 * position.
 */
public class AdContext {
    private static final AdContext instance = new AdContext();
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static AdContext getInstance() {
        return instance;
    }

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The activity given to init while it lives, else the application context.
     */
    public static Context getContext() {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return YdAppApplication.getContext();
    }

    /**
     * The unit id that the remote config gives the position; empty when there is none or the
     * daily cap is reached.
     */
    public String getAdName(int position, AdType adType) {
        return AdShowLimiter.getPositionValue(position);
    }
}
