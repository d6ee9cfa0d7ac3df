/*
 * Background task that writes today's day number to default preferences when a new day starts, and
 * posts a geo-location request through AppCore whenever the cached geo data is not fresh; any
 * exception is swallowed and the task returns null.
 */
package com.biz.adlibs;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.obbetix.base.AppCore;
import com.obbetix.base.LogUtil;

public class GeoLookupTask extends AsyncTask<Void, Void, Void> {
  private String logTag = "GetGeo";

  @Override
  protected Void doInBackground(Void... voids) {
    try {
      LogUtil.logWithTag(logTag, "get ip geo...start");
      final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
          AppCore.getContext().getApplicationContext());
      // Counts whole UTC days since the epoch, e.g. 172,800,000 ms gives day 2.
      long current_date = System.currentTimeMillis() / (1000 * 60 * 60 * 24);
      long last_record_date = sp.getLong("IP_CURRENT_DAY", 0);
      if ((last_record_date < current_date) || !GeoVpnPrefs.getInstance().isGeoFresh()) {
        LogUtil.logWithTag(logTag, "get geo...a new day ");
        if (sp.getLong("IP_CURRENT_DAY", 0) < current_date) {
          // commit blocks until the write is done, which is acceptable because doInBackground runs
          // off the main thread.
          sp.edit().putLong("IP_CURRENT_DAY", current_date).commit();
        }
        LogUtil.logWithTag(logTag, "get geo...init data");
        if (!GeoVpnPrefs.getInstance().isGeoFresh()) {
          AppCore.post(new Runnable() {
            @Override public void run() {
              GeoLocationLoader.requestGeoLocation();
            }
          });
        }
      }
    } catch (Exception ignored) {

    }
    return null;
  }
}
