package com.biz.adlibs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbetix.base.AppCore;

/**
 * Singleton over the "base_sp" preference file holding country code, location, VPN state and the
 * timestamps that decide whether each cached value is still within 24 hours.
 */
public class GeoVpnPrefs {

    private SharedPreferences prefs;

    /**
     * Starts the geographic location lookup in the background.
     */
    public static void fetchGeoInBackground() {
        try {
            // Any exception from starting the lookup is swallowed, so callers get no signal that
            // the lookup failed to start.
            new GeoLookupTask().execute();
        } catch (Exception ex) {
            // Errors are ignored
        }
    }

    private static final Object instanceLock = new Object();
    private static GeoVpnPrefs instance;

    /**
     * Retrieve singleton instance of GeoVpnPrefs manager
     * Ensures thread-safe initialization across the application
     * @return GeoVpnPrefs singleton instance
     */
    public static GeoVpnPrefs getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new GeoVpnPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Initialize private constructor with application context
     * Establishes shared preferences for geographic/VPN settings storage
     */
    private GeoVpnPrefs() {
        Context appContext = AppCore.getContext();
        initPrefs(appContext);
    }

    /**
     * Ensures shared preferences are initialized before use
     */
    private void ensurePrefs() {
        // Every accessor calls this first, so reads and writes reach "base_sp" even if prefs was
        // left null.
        if (prefs == null) {
            initPrefs(AppCore.getContext());
        }
    }

    /**
     * Retrieve current configured country code from preferences
     * Defaults to "UN" if no country has been set yet
     *
     * @return Country code as string
     */
    public String getCountryCode() {
        ensurePrefs();
        return prefs.getString("country_code", "UN");
    }

    /**
     * Check if the stored country code is contained in the special country list
     * @return True if the country is in the list
     */
    public boolean isSpecialCountry() {
        String currentCountry = getCountryCode();
        String normalizedCountry = currentCountry.toLowerCase();

        // Special countries, separated by '#'
        String monitoredRegions = "br#ca#gb#au#jp#";
        String logMessage = "checkSpeciaCountry country " + normalizedCountry;

        // The code is lower-cased before the test, so "GB" and "gb" give the same result.
        if (monitoredRegions.contains(normalizedCountry)) {
            String debugMessage = "contain country " + normalizedCountry;
            return true;
        }

        return false;
    }

    /**
     * Retrieves persisted VPN state from shared preferences
     * @return True if VPN was recorded as active
     */
    public Boolean getVpnState() {
        ensurePrefs();
        return prefs.getBoolean("vpn_state", false);
    }

    /**
     * Initialize shared preferences storage for geographic information
     *
     * @param context Application context for preference access
     */
    public void initPrefs(Context context) {
        prefs = context.getSharedPreferences("base_sp", Context.MODE_PRIVATE);
    }

    /**
     * Verify if cached geographic data remains valid based on update time
     * @return True if last location check was performed within 24 hours
     */
    public boolean isGeoFresh() {
        ensurePrefs();
        long dayInMillis = 24 * 60 * 60 * 1000L;
        // A missing timestamp reads as -1, and -1 + 86,400,000 is below any current time, so an
        // unset value is always stale.
        long lastUpdate = prefs.getLong("geo_updatetime", -1);
        // Strict comparison: an update at 1,000,000 ms stays fresh until just before 87,400,000 ms
        // and is stale at exactly that time.
        return lastUpdate + dayInMillis > System.currentTimeMillis();
    }

    /**
     * Persist country code in shared preferences and immediate commit
     * @param code Country code to store
     */
    public void setCountryCode(String code) {
        ensurePrefs();
        prefs.edit().putString("country_code", code).apply();
        prefs.edit().putString("country_code", code).commit();
    }

    /**
     * Verify if VPN state cache remains valid based on update frequency
     * @return True if state was checked within last 24 hours
     */
    public boolean isVpnFresh() {
        ensurePrefs();
        // This is the same 86,400,000 ms window as isGeoFresh.
        long dayInMillis = 24 * 3600 * 1000L;
        long lastChecked = prefs.getLong("vpn_updatetime", -1);
        return lastChecked + dayInMillis > System.currentTimeMillis();
    }

    /**
     * Stores latitude and longitude information in persistent storage
     * @param lat The geographic latitude to record
     * @param lng The geographic longitude to record
     */
    public void setLocation(double lat, double lng) {
        ensurePrefs();
        // Coordinates are stored as decimal strings, not numbers, so readers must parse them back.
        prefs.edit().putString("ip_latitue", "" + lat).apply();
        prefs.edit().putString("ip_longitude", "" + lng).commit();
        long currentTime = System.currentTimeMillis();
        // Storing a location also stamps geo_updatetime, so isGeoFresh reports true right after
        // this call.
        setGeoUpdateTime(currentTime);
    }

    /**
     * Updates geographic location check timestamp in storage
     * @param timestamp System time in milliseconds for cache reference
     */
    public void setGeoUpdateTime(long timestamp) {
        ensurePrefs();
        prefs.edit().putLong("geo_updatetime", timestamp).apply();
        prefs.edit().putLong("geo_updatetime", timestamp).commit();
    }

    /**
     * Records last VPN status verification timestamp in shared preferences
     * @param timestamp Epoch time in milliseconds when state was acquired
     */
    public void  setVpnUpdateTime(long timestamp) {
        ensurePrefs();
        prefs.edit().putLong("vpn_updatetime", timestamp).apply();
        prefs.edit().putLong("vpn_updatetime", timestamp).commit();
    }

    /**
     * Persist VPN status to persistent storage
     * @param state True to mark VPN as currently active
     */
    public void setVpnState(boolean state) {
        ensurePrefs();
        prefs.edit().putBoolean("vpn_state", state).apply();
        prefs.edit().putBoolean("vpn_state", state).commit();
    }
}
