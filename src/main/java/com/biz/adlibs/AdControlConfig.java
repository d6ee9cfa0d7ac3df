package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;

/**
 * Remote ad-control strings, kept in the "ad_control_config" preferences. Of the bought-user and
 * organic configs, only the one that applies to this install is stored as the active one.
 */
public class AdControlConfig {
    private static AdControlConfig instance;
    private final SharedPreferences prefs;
    public String chalkOgcConfig;
    public String chalkBuConfig;

    private AdControlConfig(Context context) {
        prefs = PrefsHelper.getPrefs("ad_control_config", context);
    }

    public static synchronized AdControlConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdControlConfig(context);
        }
        return instance;
    }

    public void setChalkAdControl(String config) {
        prefs.edit().putString("chalk_ad_control_config", config).apply();
    }

    public void setPlDeConfig(String config) {
        prefs.edit().putString("pl_de_config", config).apply();
    }

    public void setChalkBu(String config) {
        prefs.edit().putString("chalk_active_config", config).apply();
    }

    public void setChalkOgc(String config) {
        prefs.edit().putString("chalk_active_config", config).apply();
    }
}
