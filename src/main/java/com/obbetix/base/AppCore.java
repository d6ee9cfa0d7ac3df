/*
 * Holds process-wide statics: a Context stored by init and returned by getContext, a Handler for
 * posting Runnables, the default EventBus for posting events, and a lazily created
 * FirebaseRemoteConfig. init must run before any caller of getContext, which returns null until
 * then.
 */
package com.obbetix.base;

import android.content.Context;
import android.os.Handler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.greenrobot.eventbus.EventBus;

public class AppCore
{
    private static FirebaseRemoteConfig remoteConfig;
    /**
     * Handler() with no Looper binds to the looper of the thread that first loads AppCore, so
     * runnables given to post run on that thread.
     */
    private static Handler mainHandler = new Handler();
    private static Context context;

    private static final EventBus eventBus = EventBus.getDefault();

    public static void init(Context context, boolean VCMode)
    {
        AppCore.context = context;
    }

    public static void post(Runnable runnable)
    {
        mainHandler.post(runnable);
    }

    /**
     * Only the first call creates and configures the instance; later calls do nothing. The
     * settings allow a fetch at most once per 3600 seconds and are applied asynchronously.
     */
    public static void initRemoteConfig()
    {
        if (remoteConfig == null)
        {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            builder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings configSettings = builder.build();
            remoteConfig.setConfigSettingsAsync(configSettings);
        }
    }

    public static void postEvent(Object object)
    {
        eventBus.post(object);
    }

    public static Context getContext()
    {
        return context;
    }
}
