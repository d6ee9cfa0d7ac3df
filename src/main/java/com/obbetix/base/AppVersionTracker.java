/*
 * Keeps a record of each app version code seen and the time it was first recorded, in the private
 * preference file "app_versions_sp", keyed by the version code string with a millisecond Long
 * value. recordCurrentVersion compares the installed code with the highest recorded one and writes
 * a new entry when nothing is stored or they differ. getVersions loads all entries into a
 * numerically ordered TreeMap and caches it in a static field, which getFirstVersion,
 * getLastVersion and hasMultipleVersions read.
 */
package com.obbetix.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class AppVersionTracker {
    private static SortedMap<String, Long> versions;

    public static SharedPreferences getPrefs() {
        return AppCore
                .getContext()
                .getSharedPreferences("app_versions_sp", Context.MODE_PRIVATE);
    }

    /**
     * Returns the integer versionCode as a decimal string, or null when the package lookup fails.
     */
    private static String getVersionCode(Context context) {
        String versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Nothing is written when the code can't be read. Example: codes 9 and 10 stored, installed
     * 11: last is "10", which differs, so "11" is stored with the current time; installed 10
     * writes nothing. The check is equality only, so a lower installed code is also written.
     */
    public static void recordCurrentVersion() {
        String currentVersion = getVersionCode(AppCore.getContext());
        VersionRecord version = getLastVersion();
        if (currentVersion != null) {
            if (version == null) {
                getPrefs().edit().putLong(currentVersion, System.currentTimeMillis()).apply();
            } else {
                if (!TextUtils.equals(currentVersion, version.getVersionCode())) {
                    getPrefs().edit().putLong(currentVersion, System.currentTimeMillis()).apply();
                }
            }
        }
    }

    /**
     * Keys compare as numbers, so with codes 9 and 10 stored, "9" is first and "10" is last.
     */
    public static VersionRecord getFirstVersion() {
        SortedMap<String, Long> versions = getVersions();
        if (versions == null || versions.isEmpty()) {
            return null;
        }
        String firstKey = versions.firstKey();
        return new VersionRecord(firstKey, versions.get(firstKey));
    }

    public static VersionRecord getLastVersion() {
        SortedMap<String, Long> versions = getVersions();
        if (versions == null || versions.isEmpty()) {
            return null;
        }
        String lastKey = versions.lastKey();
        return new VersionRecord(lastKey, versions.get(lastKey));
    }

    /**
     * With an empty file this returns null without caching, so the next call reads again; once
     * built, the map is returned from the static field without rereading the file.
     */
    public static SortedMap<String, Long> getVersions() {
        if (versions != null) {
            return versions;
        }
        Map<String, ?> all = getPrefs().getAll();
        if (all == null || all.isEmpty()) {
            return null;
        }
        // The comparator parses each key as a long, so every key must be a numeric string or
        // parseLong throws NumberFormatException.
        versions = new TreeMap<>((a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b)));
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            // The cast needs every value to have been stored with putLong.
            Long value = (Long) entry.getValue();
            versions.put(key, value);
        }
        return versions;
    }

    public static class VersionRecord {
        private String versionCode;
        private Long installTime;

        /**
         * @param versionCode This means the actual version code, not the version name.
         * @param installTime Time in milliseconds when this version was first recorded.
         */
        public VersionRecord(String versionCode, Long installTime) {
            this.versionCode = versionCode;
            this.installTime = installTime;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public Long getInstallTime() {
            return installTime;
        }
    }

    public static boolean hasMultipleVersions() {
        SortedMap<String, Long> map = getVersions();
        // True only when two or more versions are recorded.
        return !(map == null || map.isEmpty()) && map.size() != 1;
    }
}
