/*
 * Holds an A/B test on/off switch and two user-type rates, and persists them in the
 * "profile_setting" preferences. getInstance lazily creates one shared instance. Its constructor
 * sets defaults (off, A rate 1, B rate 0), then loadConfig replaces them with stored values, which
 * fall back to those same defaults. setParamConfig parses a comma-separated server string, updates
 * the fields and writes each value back, so the next process start loads it.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.PrefsHelper;
import com.obbetix.base.LogUtil;

public class AbTestConfig {

    private static AbTestConfig instance;
    private SharedPreferences prefs;
    private float userBRate;
    private float userARate;
    private boolean enabled;
    private static Object instanceLock = new Object();


    private AbTestConfig(Context context) {
        enabled = false;
        userARate = 1;
        userBRate = 0;
        // A null context falls back to the application context from YdAppApplication, so callers
        // may pass null.
        if (context == null) {
            context = YdAppApplication.getContext();
        }
        context.getApplicationContext();
        prefs = PrefsHelper.getPrefs(
                "profile_setting", context);
        loadConfig();
    }

    /**
     * Only the first call's context is used; later calls get the existing instance and ignore
     * their argument.
     */
    public static AbTestConfig getInstance(Context context) {
        if(instance == null){
            synchronized(instanceLock){
                if(instance == null){
                    instance = new AbTestConfig(context);
                }
            }
        }
        return instance;
    }

    private void loadConfig(){
        enabled = prefs.getBoolean("cl_ab_is_open", false);
        userARate = prefs.getFloat("cl_ab_usertype_a_rate", 1f);
        userBRate = prefs.getFloat("cl_ab_usertype_b_rate", 0f);
    }

    public boolean isEnabled(){
        return enabled;
    }

    /**
     * Parses "open,userARate,userBRate"; open is "0" (off), "1" (on) or "3" (on only for the target user type).
     */
    public void setParamConfig(String strConfig) {
        if (LogUtil.isDebug()) {
            LogUtil.logWithTag("CLABTextConfig", "setParamConfig() configStr =" + strConfig);
        }
        if (TextUtils.isEmpty(strConfig)) {
            return;
        }
        try {
            String[] strConfigArray = strConfig.split(",");
            // With fewer than three fields nothing changes: "1,0.5" splits into two fields and is
            // logged and dropped.
            if (strConfigArray.length < 3) {
                if (LogUtil.isDebug()) {
                    LogUtil.logWithTag("CLABTextConfig", "setParamConfig() config is error =" + strConfig);
                }
                return;
            }
            try {
                // A first field other than "0", "1" or "3", such as "2", leaves enabled as it was,
                // but the rates are still parsed and saved.
                if (strConfigArray[0].equals("0")) {
                    enabled = false;
                } else if (strConfigArray[0].equals("1")) {
                    enabled = true;
                } else if (strConfigArray[0].equals("3")) {
                    if (UserTypeManager.getInstance().isTargetUserType()) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                }
                // If a rate fails to parse, the exception is caught below after enabled may
                // already have changed in memory: "1,abc,0" sets enabled to true but keeps the old
                // rates and stores nothing.
                userARate = Float.parseFloat(strConfigArray[1]);
                userBRate = Float.parseFloat(strConfigArray[2]);
                prefs.edit().putBoolean("cl_ab_is_open", enabled).commit();
                prefs.edit().putFloat("cl_ab_usertype_a_rate", userARate).commit();
                prefs.edit().putFloat("cl_ab_usertype_b_rate", userBRate).commit();
                if (LogUtil.isDebug()) {
                    LogUtil.logWithTag("CLABTextConfig", "setParamConfig() isOpen =" + enabled
                            + " mUserARate=" + userARate + " mUserBRate=" + userBRate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public float getUserARate(){
        return userARate;
    }
}
