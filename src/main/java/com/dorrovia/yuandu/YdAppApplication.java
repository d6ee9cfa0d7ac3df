package com.dorrovia.yuandu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.biz.adlibs.AdRequestConfig;
import com.biz.adlibs.DataCallback;
import com.biz.adlibs.RewardedAdManager;
import com.obbetix.base.AppCore;
import com.obbetix.base.AppVersionTracker;
import com.obbetix.base.PrefsHelper;
import com.obbetix.base.receiver.spec.BatteryChangedReceiver;

/**
 * Base application of the maker's apps: holds the instance and context, runs work on the main
 * thread and sets up the base services on start.
 */
public class YdAppApplication extends Application {

    private static final String KEY_LAST_START = "app_last_start_millis";

    private static YdAppApplication instance;
    private static Context context;
    private static long lastTimestamp;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static YdAppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * The time of the previous start of the app, 0 on the first start.
     */
    public static long getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * Requests the rewarded ad of the position; its results reach the callback.
     */
    public static void requestAd(final int position, final DataCallback callback) {
        RewardedAdManager.getInstance().requestRewardedAd(context, new AdRequestConfig(position, 15, null, callback));
    }

    public String getProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }

    public boolean isMainProcess() {
        return getPackageName().equals(getProcessName(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        AppCore.init(context, false);
        BatteryChangedReceiver.getInstance();
        SharedPreferences prefs = PrefsHelper.getBasePrefs();
        lastTimestamp = prefs.getLong(KEY_LAST_START, 0L);
        prefs.edit().putLong(KEY_LAST_START, System.currentTimeMillis()).apply();
        AppCore.initRemoteConfig();
        AppVersionTracker.recordCurrentVersion();
    }
}
