package com.biz.adlibs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obbetix.base.PrefsHelper;

/**
 * Keeps the remote "ad_config_new" string in the app's preferences.
 */
public class ConfigSaver {
    public static void save(FirebaseRemoteConfig remoteConfig, String config) {
        if (remoteConfig == null || config == null) {
            return;
        }
        PrefsHelper.getPrefs().edit().putString("ad_config_new", config).apply();
    }
}
