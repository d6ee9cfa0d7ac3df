/*
 * A lazily created singleton that parses the remote string into an UpdateInfo, converting both
 * hour counts to milliseconds. Malformed input leaves the previous config in place, so getConfig
 * returns null until the first valid string and the last valid one after that.
 */
package com.biz.adlibs;

import android.text.TextUtils;

import com.obbetix.base.LogUtil;

/**
 * The update prompt's config, from the remote "app_upgrade_config" string
 * "enabled,installDelayHours,updateGapHours" (for example "1,48,72"). Until a valid one is set
 * there is none.
 */
public class ConfigProvider {

    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    private static ConfigProvider instance;
    private UpdateInfo config;

    /**
     * Synchronized so that two threads cannot create two instances; config itself is not guarded.
     */
    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
        }
        return instance;
    }

    public UpdateInfo getConfig() {
        return config;
    }

    public void setConfig(String configStr) {
        if (TextUtils.isEmpty(configStr)) {
            return;
        }
        // Parts past the third are ignored, so "1,48,72,9" parses like "1,48,72".
        String[] parts = configStr.split(",");
        if (parts.length < 3) {
            return;
        }
        try {
            // Only "1" enables it; "true" or "2" give false. Example: "1,48,72" gives enabled,
            // installDelay 172800000 ms and updateGap 259200000 ms.
            config = new UpdateInfo("1".equals(parts[0].trim()),
                    Long.parseLong(parts[1].trim()) * HOUR_MILLIS,
                    Long.parseLong(parts[2].trim()) * HOUR_MILLIS);
        } catch (NumberFormatException e) {
            LogUtil.logWithTag("ConfigProvider", "bad config " + configStr);
        }
    }

    public static class UpdateInfo {
        private final boolean enabled;
        private final long installDelay;
        private final long updateGap;

        public UpdateInfo(boolean enabled, long installDelay, long updateGap) {
            this.enabled = enabled;
            this.installDelay = installDelay;
            this.updateGap = updateGap;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public long getInstallDelay() {
            return installDelay;
        }

        public long getUpdateGap() {
            return updateGap;
        }
    }
}
