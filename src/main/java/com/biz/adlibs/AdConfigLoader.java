/*
 * Fetches Firebase Remote Config and copies its values into the app's ad and config holders. The
 * constructor ensures a FirebaseApp exists, sets defaults from a resource, and starts an
 * asynchronous fetch. When the fetch completes, updateConfig runs whether or not it succeeded, so
 * holders receive either fresh values or the defaults and previously activated values. The
 * callback fires only after a successful fetch, and only if it was assigned before the fetch
 * completed.
 */
package com.biz.adlibs;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dorrovia.yuandu.gameutils.AppPromoUtils;
import com.dorrovia.yuandu.gameutils.WorkTags;
import com.obbetix.base.LogUtil;

public class AdConfigLoader {

    private Context context;
    public Callback callback;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Zone ids whose per-zone config strings updateConfig reads, each mapped to a Remote Config
     * key through AdShowLimiter.firebaseConfigKey.
     */
    private Integer[] keys;

    public AdConfigLoader(Context context, int resId, Integer[] keys) {
        this.context = context;
        this.keys = keys;
        // If getInstance throws, the default FirebaseApp is first initialized from the options in
        // the app's resources, then getInstance is tried again; a second failure is not caught and
        // propagates out of the constructor.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception exception) {
            FirebaseApp.initializeApp(context, FirebaseOptions.fromResource(context));
            remoteConfig = FirebaseRemoteConfig.getInstance();
        }
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings remoteConfigSettings = configSettings.build();
        // resId is an XML defaults resource; getString and getLong fall back to its values for
        // keys the backend has not supplied.
        remoteConfig.setDefaultsAsync(resId);
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        Long cacheExpiration = 43200L;//12 hours in seconds.

        LogUtil.logWithTag("snow", "cacheExpiration ......" + cacheExpiration);
        // The 43200-second argument is the cache age for this fetch: if activated values are newer
        // than 12 hours, the returned task completes from cache without contacting the server.
        Task<Void> task = remoteConfig.fetch(cacheExpiration);
        if (task != null) {
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    boolean updated = false;
                    if (task.isSuccessful()) {
                        // Fetched values stay invisible to the getters until activated, so
                        // activation must come before updateConfig reads them.
                        remoteConfig.activateFetched();
                        updated = true;
                    }
                    updateConfig();
                    LogUtil.logWithTag("snow", "config is fetched ??....." + updated + "-----" + (callback != null));
                    // On a failed fetch updateConfig has already pushed default or cached values,
                    // but the callback is not told.
                    if (updated && callback != null) {
                        callback.onConfigReady();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Reads every config entry and pushes it into its holder, in a fixed order inside one try
     * block: the first exception skips all later steps and is only printed. A null keys array
     * throws at once and is caught, so nothing is updated. If remoteConfig is null, the loop
     * returns before any read; with an empty keys array the loop body never runs and the reads
     * below start at once.
     */
    public void updateConfig() {
        try {
            for (int i = 0; i < keys.length; i++) {
                String remoteConfigKey = AdShowLimiter.firebaseConfigKey(keys[i]);
                if (remoteConfig == null) {
                    return;
                }
                String confStr = remoteConfig.getString(remoteConfigKey);
                String logMessage = "updateFirebaseAdConfig confStr = " + confStr + "  key = " + remoteConfigKey;
                AdShowLimiter.putIntZoneConfig(keys[i], confStr);
            }

            String openAdConf = remoteConfig.getString("ad_config_new");
            ConfigSaver.save(remoteConfig, openAdConf);
            String newUserStr = remoteConfig.getString("charglock_user_type_ab");
            AbTestConfig.getInstance(context).setParamConfig(newUserStr);

            //升级配置
            String upgradeConfig = remoteConfig.getString("app_upgrade_config");
            ConfigProvider.getInstance().setConfig(upgradeConfig);
            //广告配置
            String ac = remoteConfig.getString("chalk_ad_control_config");
            AdControlConfig.getInstance(context).setChalkAdControl(ac);

            String plDeConfig = remoteConfig.getString("pl_de_config");
            AdControlConfig.getInstance(context).setPlDeConfig(plDeConfig);

            String ogcNew = remoteConfig.getString("chalk_ogc_config");
            String chalkBuConfig = remoteConfig.getString("chalk_bu_config");
            // Both raw strings are stored every time; only the branch below decides which one gets
            // applied.
            AdControlConfig.getInstance(context).chalkOgcConfig = ogcNew;
            AdControlConfig.getInstance(context).chalkBuConfig = chalkBuConfig;
            // When ads are enabled the bu config is applied, otherwise the ogc config; the other
            // string stays stored but unapplied.
            if (SettingsStore.getInstance().isAdEnabled()) {
                AdControlConfig.getInstance(context).setChalkBu(chalkBuConfig);
            } else {
                AdControlConfig.getInstance(context).setChalkOgc(ogcNew);
            }

            // getLong gives 0 when neither a fetched value nor a default exists for the key, and
            // the same holds for every getLong below.
            AdShowLimiter.acSwitchOld = remoteConfig.getLong("ac_switch_old");

            String banZones = remoteConfig.getString("cha_moving_switch");
            AdShowLimiter.parseBanZones(banZones);

            // web页面展示广告的概率
            AdShowLimiter.sportWebShowAdRate = remoteConfig.getLong("sport_web_show_ad_rate");

            AdShowLimiter.reservedCountA = remoteConfig.getLong("show_fb_full_ad_channel");

            AdShowLimiter.configVersion = remoteConfig.getLong("show_fb_full_ad_rate");

            AdShowLimiter.parseSoiweMax(remoteConfig.getString("amb_ad_times_mx"));
            AdShowLimiter.setClickMax(remoteConfig.getString("amb_ad_times_click_mx"));
            AdShowLimiter.checkFourIntConfig(remoteConfig.getString("power_saving_config"));
            AdShowLimiter.defaultClickLimit = remoteConfig.getLong("lk_adslp_time");

            // The two AdKeys names serve as both the Remote Config key and the preference key, so
            // the stored value can later be read back under the same name.
            String weConfig = remoteConfig.getString(AdKeys.adKeyTwo);
            AppPromoUtils.putStringPref(AdKeys.adKeyTwo, weConfig);

            String weConfig2 = remoteConfig.getString(AdKeys.adKeyThree);
            AppPromoUtils.putStringPref(AdKeys.adKeyThree, weConfig2);

            long adsDailyBu = remoteConfig.getLong(WorkTags.adsDailyBu);
            AppPromoUtils.putLongPref(WorkTags.adsDailyBu, adsDailyBu);

            AdShowLimiter.reservedCountB = remoteConfig.getLong("show_banner_native_ad_rate");

            String volcanoConf = remoteConfig.getString("volcano_config");
            AdShowLimiter.putStringPref("volcano_config", volcanoConf);

            String volcanoOrgConf = remoteConfig.getString("volcano_org_config");
            AdShowLimiter.putStringPref("volcano_org_config", volcanoOrgConf);

            String intZones = remoteConfig.getString("int_zones");
            AppPromoUtils.putStringPref(AdShowLimiter.intZonesKey, intZones);

            String banZonesNew = remoteConfig.getString(AdShowLimiter.banZonesKey);
            AppPromoUtils.putStringPref(AdShowLimiter.banZonesKey, banZonesNew);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set through the public callback field; onConfigReady runs on whichever thread the fetch
     * task's listener is called on.
     */
    public interface Callback {
        void onConfigReady();
    }
}
