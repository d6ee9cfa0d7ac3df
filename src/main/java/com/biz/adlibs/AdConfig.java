package com.biz.adlibs;

import com.obbetix.base.PrefsHelper;

/**
 * Ad state of the user, kept in the app's preferences: the remove-ads purchase and a subscription
 * both turn ads off. Only the billing screens set them.
 */
public class AdConfig {
    private static final String KEY_ADS_REMOVED = "ads_removed";
    private static final String KEY_SUBSCRIBED = "subscribed";
    private static final String KEY_SUBSCRIPTION_SKU = "subscription_sku";

    /**
     * True when ads are off: the remove-ads item was bought or a subscription is held.
     */
    public static boolean isAdsRemoved() {
        return PrefsHelper.getPrefs().getBoolean(KEY_ADS_REMOVED, false) || isPremium();
    }

    public static boolean isPremium() {
        return PrefsHelper.getPrefs().getBoolean(KEY_SUBSCRIBED, false);
    }

    public static void setAdsRemoved(boolean removed) {
        PrefsHelper.getPrefs().edit().putBoolean(KEY_ADS_REMOVED, removed).apply();
    }

    /**
     * Stores the subscription state and the product id that holds it (null when it ended).
     */
    public static void setSubscription(boolean subscribed, String sku) {
        PrefsHelper.getPrefs().edit()
                .putBoolean(KEY_SUBSCRIBED, subscribed)
                .putString(KEY_SUBSCRIPTION_SKU, sku)
                .apply();
    }

    /**
     * Marks the install as attributed to a paid campaign (or not), which picks the remote ad
     * config for bought users.
     */
    public static void setAttributionEnabled(boolean enabled) {
        SettingsStore.getInstance().setAttributionFlag(enabled);
    }
}
