/*
 * Enforces a per-day cap on ad shows and ad clicks and serves per-position ad config strings.
 * Counters, caps and the stored day number live in the "default_sharepreferences_file_name"
 * preferences as strings passed through ValueCodec, written by putLongPref and read back by
 * readLongPref. isDailyLimitReached first resets both counters when the stored day is older than
 * today, then compares each counter with its cap. getIntZoneValue and getPositionValue call it
 * first, so they return empty once either cap is hit. Remote config arrives through
 * putIntZoneConfig, parseSoiweMax, setClickMax and parseBanZones and is held in two static maps
 * and the preferences.
 */
package com.biz.adlibs;

import android.text.TextUtils;

import com.obbetix.base.LogUtil;

import java.util.HashMap;

public class AdShowLimiter {
    /**
     * Holds comma-separated three-field config strings keyed by firebaseConfigKey(position);
     * filled only by putIntZoneConfig.
     */
    private final static HashMap<String, String> configCache = new HashMap<>();
    /**
     * Zone on/off flags, replaced as a whole by each well-formed parseBanZones call and read by
     * isZoneEnabled.
     */
    private final static HashMap<String, Boolean> zoneStatusMap = new HashMap<>();
    public static long defaultTimesLimit = 5;
    public static long defaultPositionLimit;
    public static long defaultClickLimit;
    public static long reservedCountA;
    public static long reservedCountB;
    public static long configVersion;
    public static long acSwitchOld;
    public static long sportWebShowAdRate;
    public static String intZonesKey = "int_zones";
    public static String banZonesKey = "ban_zones";

    private static String encodeValue(String value) {
        String decode = ValueCodec.encode(value);
        LogUtil.logWithTag("admobshowmax", "show times  encode= " + decode);
        return decode;
    }

    /**
     * Returns the middle field of the position's three-field config, so "g,7,b" gives "7". It
     * returns empty when a cap is reached, when no config is stored, or when the field count is
     * not three. Calling it may also reset the daily counters as a side effect of
     * isDailyLimitReached.
     */
    public static String getIntZoneValue(int position) {
        if (isDailyLimitReached()) {
            LogUtil.logWithTag("snow", "show times reach max :position  " + position);
            return "";
        }
        String configStr = configCache.get(firebaseConfigKey(position));
        LogUtil.logWithTag("snow", "show times :configStr  " + configStr);
        if (TextUtils.isEmpty(configStr)) {
            return "";
        }
        String[] configMap = configStr.split(",");
        if (configMap.length != 3) {
            return "";
        }
        return configMap[1];
    }

    /**
     * Same lookup and result as getIntZoneValue, with the position added to the log line.
     */
    public static String getPositionValue(int position) {
        if (isDailyLimitReached()) {
            LogUtil.logWithTag("snow", "show times reach max :position  " + position);
            return "";
        }
        String configStr = configCache.get(firebaseConfigKey(position));
        LogUtil.logWithTag("snow", "show times position = " + position + " :configStr  " + configStr);
        if (TextUtils.isEmpty(configStr)) {
            return "";
        }
        String[] configMap = configStr.split(",");
        if (configMap.length != 3) {
            return "";
        }
        return configMap[1];
    }

    public static String firebaseConfigKey(int position) {
        return "firebase_remote_ad_config_" + position;
    }

    /**
     * Long.parseLong throws on decoded text that is not a number, so each key read here must have
     * been written through putLongPref.
     */
    private static long decodeLong(String value) {
        String decode = ValueCodec.decode(value);
        Long l = Long.parseLong(decode);
        LogUtil.logWithTag("admobshowmax", "show times  decode=" + l);
        return l;
    }

    /**
     * A missing key falls back to "(", which goes through the same decode step as stored values.
     */
    private static long readLongPref(String key) {
        return decodeLong(Preferences.getPreferences("default_sharepreferences_file_name")
                .getString(key, "("));
    }

    /**
     * Reached when the stored click count is at or above the stored click cap: with cap 3 and
     * count 3 it returns true, with count 2 it returns false.
     */
    public static boolean isClickLimitReached() {
        long clickTimesMax = readLongPref("weadmob_cad_times_cl_max");
        long currentTimes = readLongPref("weadmob_cad_times_cl_current_day");
        if (currentTimes >= clickTimesMax) {
            LogUtil.logWithTag("admobshowmax", "click times reach max =" + clickTimesMax + "  =< current times=" + currentTimes);
            return true;
        } else {
            LogUtil.logWithTag("admobshowmax", "click times not reach max =" + clickTimesMax + "  > current times=" + currentTimes);
            return false;
        }
    }

    public static boolean isDailyLimitReached() {
        // counters are reset when the stored day is older than the current day
        long currentDay = System.currentTimeMillis() / (1000 * 60 * 60 * 24);
        long oldDay = readLongPref("weadmob_cad_times_current_day");
        // Only the two counters are reset here; the show and click caps keep their last stored
        // values.
        if (oldDay < currentDay) {
            LogUtil.logWithTag("admobshowmax", "init data, from 0 oldDay=" + oldDay + "  currentDay=" + currentDay);
            putLongPref("weadmob_cad_times_current_day", currentDay);
            putLongPref("weadmob_cad_times", 0);
            putLongPref("weadmob_cad_times_cl_current_day", 0);
        }
        // Because of short-circuit evaluation, isClickLimitReached runs only when the show cap is
        // not yet hit.
        return isShowLimitReached() || isClickLimitReached();
    }

    /**
     * Empty input leaves the stored cap untouched; non-numeric input throws NumberFormatException
     * from parseLong.
     */
    public static void setClickMax(String maxStr) {
        if (TextUtils.isEmpty(maxStr)) {
            return;
        }
        putLongPref("weadmob_cad_times_cl_max", Long.parseLong(maxStr));
    }

    public static boolean isShowLimitReached() {
        long showTimesMax = readLongPref("weadmob_cad_times_soiwe_max");
        long currentTimes = readLongPref("weadmob_cad_times");
        if (currentTimes >= showTimesMax) {
            LogUtil.logWithTag("admobshowmax", "show times reach max =" + showTimesMax + "  =< current times=" + currentTimes);
            return true;
        } else {
            LogUtil.logWithTag("admobshowmax", "show times not reach max =" + showTimesMax + "  > current times=" + currentTimes);
            return false;
        }
    }

    /**
     * Expects exactly two comma fields and stores the second as the show cap, so "a,8" stores 8.
     * The return value is "" on every path.
     */
    public static String parseSoiweMax(String soiweMaxStr) {
        if (TextUtils.isEmpty(soiweMaxStr)) {
            return "";
        }
        String[] soiweMaxMap = soiweMaxStr.split(",");
        if (soiweMaxMap.length != 2) {
            return "";
        }
        putLongPref("weadmob_cad_times_soiwe_max", Long.parseLong(soiweMaxMap[1]));
        return "";
    }

    /**
     * Parses "zone,flag;zone,flag" pairs; a flag of "0" disables the zone and any other value
     * enables it.
     */
    public static void parseBanZones(String banZonesStr) {
        HashMap<String, Boolean> zoneMap = new HashMap<>();
        if (TextUtils.isEmpty(banZonesStr)) {
            return;
        }
        String[] banZones = banZonesStr.split(";");
        String[] banZoneString;
        for (int i = 0; i < banZones.length; i++) {
            banZoneString = banZones[i].split(",");
            // A malformed pair returns before the shared map is touched, so the previous switches
            // stay in force.
            if (banZoneString.length != 2) {
                return;
            }
            String zone = banZoneString[0];
            if (banZoneString[1].equals("0")) {
                zoneMap.put(zone, false);
            } else {
                zoneMap.put(zone, true);
            }
        }
        // Pairs are collected in a local map first, so the shared map changes only after every
        // pair has parsed.
        zoneStatusMap.clear();
        zoneStatusMap.putAll(zoneMap);
    }

    /**
     * Reads the count, adds one and writes it back. The day rollover reset happens only in
     * isDailyLimitReached, so this adds to whatever count is stored.
     */
    public static void incrementClickTimes() {
        long currentTime = readLongPref("weadmob_cad_times_cl_current_day");
        LogUtil.logWithTag("admobshowmax", "click times  current times=" + currentTime);
        putLongPref("weadmob_cad_times_cl_current_day", ++currentTime);
    }

    /**
     * Parses the first four comma fields as ints inside try blocks, so bad numbers are printed
     * rather than thrown.
     */
    public static void checkFourIntConfig(String fourString) {//逗号分隔的四个int
        if (TextUtils.isEmpty(fourString)) {
            return;
        }
        try {
            String[] four = fourString.split(",");
            if (four.length < 4) {
                return;
            }
            try {
                int intDefaultTimesLimit = Integer.parseInt(four[0]);
                int intDefaultPositionLimit = Integer.parseInt(four[1]);
                int intReservedCountA = Integer.parseInt(four[2]);
                int intReservedCountB = Integer.parseInt(four[3]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Values are saved as encoded strings, which is why every read goes through decodeLong.
     */
    private static void putLongPref(String key, long value) {
        String encodeValue = encodeValue(String.valueOf(value));
        Preferences.getPreferences("default_sharepreferences_file_name")
                .putString(key, encodeValue);
        LogUtil.logWithTag("admobshowmax", "show times  setValue=" + encodeValue(String.valueOf(value)));
    }

    /**
     * Stores the value as given, without encoding, so keys written here must not be read back with
     * readLongPref.
     */
    public static void putStringPref(String key, String value) {
        Preferences.getPreferences("default_sharepreferences_file_name")
                .putString(key, value);
        LogUtil.logWithTag("snow", "show times  setValue=" + value);
    }


    /**
     * Same read, add one, write back as incrementClickTimes, applied to the show counter.
     */
    public static void incrementShowTimes() {
        long currentTime = readLongPref("weadmob_cad_times");
        LogUtil.logWithTag("admobshowmax", "show times  current times=" + currentTime);
        putLongPref("weadmob_cad_times", ++currentTime);
    }

    /**
     * The config is expected as three comma fields, since every reader returns empty for any other
     * count.
     */
    public static void putIntZoneConfig(int zone, String config) {
        configCache.put(firebaseConfigKey(zone), config);
    }

    /**
     * A zone that the last parsed switch config does not name counts as enabled.
     */
    public static boolean isZoneEnabled(String zone) {
        Boolean enabled = zoneStatusMap.get(zone);
        return enabled == null || enabled;
    }

    /**
     * The first of the three fields of the position's config: "g,7,b" gives "g".
     */
    public static String getGroupName(int position) {
        String configStr = configCache.get(firebaseConfigKey(position));
        if (TextUtils.isEmpty(configStr)) {
            return "";
        }
        String[] configMap = configStr.split(",");
        if (configMap.length != 3) {
            return "";
        }
        return configMap[0];
    }
}
