package com.biz.adlibs;

import android.content.Context;

import com.obbetix.base.AppVersionTracker;

/**
 * Manages user update eligibility logic based on configuration and installation history.
 */
public class UserUpdateGate implements DebugChecker {

    /**
     * Determines if the user should be allowed to update based on:
     * - Configuration enablement
     * - Installation timing requirements
     * - Update frequency restrictions
     * - Multi-version status
     *
     * @param context Android context
     * @return True if update should proceed, false if blocked by rules
     */
    @Override
    public boolean checkDebugging(Context context) {
        // Retrieve update configuration parameters
        ConfigProvider.UpdateInfo configInfo = ConfigProvider.getInstance().getConfig();
        // A missing config, a missing first or last version record, or a disabled flag each block
        // the update before any timing is checked.
        if (configInfo == null) {
            return false; // No configuration - block update
        }

        // Extract configuration values
        boolean isEnabled = configInfo.isEnabled();
        long initialDelay = configInfo.getInstallDelay();
        long updateCooldown = configInfo.getUpdateGap();

        // Check installation history
        boolean isUpgradedUser = AppVersionTracker.hasMultipleVersions();
        AppVersionTracker.VersionRecord firstRecord = AppVersionTracker.getFirstVersion();
        AppVersionTracker.VersionRecord latestRecord = AppVersionTracker.getLastVersion();

        // Validate installation history
        if (firstRecord == null || latestRecord == null) {
            return false; // Missing version history
        }

        // Check if feature is disabled
        if (!isEnabled) {
            return false;
        }

        // Apply update timing rules
        if (isUpgradedUser) {
            // Math.abs means a clock set behind the install time still counts as elapsed distance.
            long timeSinceLastUpdate = Math.abs(System.currentTimeMillis() - latestRecord.getInstallTime());
            if (timeSinceLastUpdate < updateCooldown) {
                long hoursElapsed = timeSinceLastUpdate / (60 * 60 * 1000L);
                String logMessage = "isUpdateUser , the gap time still have  " + hoursElapsed;
                return false; // Update cooldown not elapsed
            }
        } else {
            long timeSinceInstall = Math.abs(System.currentTimeMillis() - firstRecord.getInstallTime());
            // With a 48-hour delay and an install 30 hours ago, 30 < 48 blocks the update. Exactly
            // 48 hours passes.
            if (timeSinceInstall < initialDelay) {
                long hoursElapsed = timeSinceInstall / (60 * 60 * 1000L);
                String logMessage = "no isUpdateUser , install delay  " + hoursElapsed;
                return false; // Initial delay not elapsed
            }
        }

        return true;
    }
}
