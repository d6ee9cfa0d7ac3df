package com.biz.adlibs;

import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;

/**
 * The install's attribution: whether it came from a paid campaign, and from which network.
 */
public class SettingsStore {
    private static SettingsStore instance;
    private final SharedPreferences prefs;

    private SettingsStore() {
        prefs = PrefsHelper.getPrefs();
    }

    public static synchronized SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * True for an install attributed to a paid campaign.
     */
    public boolean isAdEnabled() {
        return prefs.getBoolean("attribution_flag", false);
    }

    public void setAttributionFlag(boolean attributed) {
        prefs.edit().putBoolean("attribution_flag", attributed).apply();
    }

    public void setNetwork(String network) {
        prefs.edit().putString("attribution_network", network).apply();
    }
}
