/*
 * Keeps one lazily created store over the "profile_setting" shared preferences, holding a
 * purchase-channel string, several timestamps and the last saved coordinates. Each instance
 * accessor first calls ensurePreferences so the preferences handle is bound to the application
 * context before it reads or writes. getCurrentTime chooses between a stored web time and the
 * device clock, and isLocationInRegion turns stored coordinate strings into a region check.
 * fetchNetworkTime reads a time from an HTTP response header without touching the store.
 */
package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrovia.yuandu.YdAppApplication;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import com.obbetix.base.PrefsHelper;
import com.obbetix.base.LogUtil;

public class ProfileStore {

    private static ProfileStore instance;

    private SharedPreferences preferences;

    private static final Object lock = new Object();

    private ProfileStore() {
        initPreferences(YdAppApplication.getContext());
    }

    public static ProfileStore getInstance() {
        if (instance == null) {
            // The null check is repeated inside the lock so that two threads racing past the first
            // check still create only one instance.
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProfileStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the server's Date header in epoch milliseconds; URLConnection reports 0 when that
     * header is absent, and -1 here means the URL or connection failed. This does network I/O, so
     * it blocks the calling thread.
     */
    public static long fetchNetworkTime() {
        try {
            URL url = new URL("https://www.baidu.com");
            URLConnection uc = url.openConnection();
            uc.connect();

            return uc.getDate();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Rebinds to the application context only when the handle is null, so a context set through
     * initPreferences is kept.
     */
    private void ensurePreferences() {
        if (preferences == null) {
            initPreferences(YdAppApplication.getContext());
        }
    }

    public String getBuyUserChannel() {
        ensurePreferences();
        return preferences.getString("key_buy_user_channel", "");
    }

    public long getSysRealTime() {
        ensurePreferences();
        return preferences.getLong("sys_real_time", 0L);
    }

    public long getCurrentTime() {
        ensurePreferences();
        Context context = YdAppApplication.getContext();
        SharedPreferences prefs = PrefsHelper.getPrefs("profile_setting", context);
        // A value of -1 means no first-start version code has been recorded yet.
        int temp = prefs.getInt("KEY_FIRST_START_VERSION_CODE", -1);
        // On that first call the app version code is saved synchronously and the stored web time
        // is returned, which is 0 if none was ever set.
        if (temp == -1) {
            temp = DeviceUtils.getAppVersionCode(context);
            prefs.edit().putInt("KEY_FIRST_START_VERSION_CODE", temp).commit();
        } else if (LogUtil.isDebug() || preferences.getLong("web_current_time", 0) == 0) {
            return System.currentTimeMillis();
        }
        return preferences.getLong("web_current_time", 0);
    }

    public long getWebInitTime() {
        ensurePreferences();
        return preferences.getLong("web_init_time", 0L);
    }

    public void initPreferences(Context context) {
        preferences = PrefsHelper.getPrefs("profile_setting", context);
    }

    public void setBuyUserChannel(String channelPackageName) {
        ensurePreferences();
        preferences.edit().putString("key_buy_user_channel", channelPackageName)
                .apply();
    }

    public boolean isLocationInRegion() {
        ensurePreferences();
        String lat_str = preferences.getString("last_latitue", "");
        String lon_str = preferences.getString("last_longitude", "");
        // Coordinates are stored as text, and an empty string means none was saved, so the result
        // is false.
        if (!lat_str.equals("") && !lon_str.equals("")) {
            try {
                // A NumberFormatException from malformed text is swallowed below, so a stored
                // value such as "abc" yields false rather than throwing.
                Double lat = Double.parseDouble(lat_str);
                Double lon = Double.parseDouble(lon_str);
                if (lat != null && lon != null) {
                    return GeoRegionChecker.isInRestrictedZone(lat, lon);
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public void setSysRealTime(long time) {
        ensurePreferences();
        preferences.edit().putLong("sys_real_time", time).apply();
        // commit() writes synchronously, so the value is on disk when the setter returns.
        preferences.edit().putLong("sys_real_time", time).commit();
    }

    public void setWebCurrentTime(long time) {
        ensurePreferences();
        preferences.edit().putLong("web_current_time", time).apply();
        preferences.edit().putLong("web_current_time", time).commit();
    }

    public void setWebInitTime(long time) {
        ensurePreferences();
        preferences.edit().putLong("web_init_time", time).apply();
        preferences.edit().putLong("web_init_time", time).commit();
    }

}
