/*
 * Records ad revenue events and forwards them to tracking and to external attribution services.
 * trackRevenue and trackRevenueAt build a RevenueEvent on an ExecutorManager pool thread, store
 * it, and drop it if its format is excluded for that revenue type. For type-4 events they may also
 * report to Adjust and AppsFlyer, then hand the event to the inherited track method. handleEvents
 * takes lists of events and dispatches them through tracking steps chosen by the cached config's
 * track mode. A single shared instance is created lazily through getInstance.
 */
package com.biz.adlibs;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.anythink.core.common.AdLoadManager.RevenueData;
import com.anythink.core.common.AdLoadManager.AdTrackingInfo;
import com.anythink.core.common.AdLoadManager.RevenueEvent;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收益统计缓存加载管理器
 */
public final class AdRevenueLoader extends com.anythink.core.common.TrackingAgent<RevenueEvent> {
    private static AdRevenueLoader instance;

    private AdRevenueLoader(Context context) {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context from the first
     * call is the one passed to the constructor, and later arguments are ignored.
     */
    public static synchronized AdRevenueLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdRevenueLoader(context);
        }
        return instance;
    }

    /**
     * Chooses how a batch of events is dispatched from the track mode of the cached config for the
     * current app id. Mode 1 runs only a ChainedTrackingStep, mode 2 runs an AdLoadStep and then a
     * ChainedTrackingStep over the same list, and any other mode runs only an AdLoadStep.
     */
    @Override
    protected final void handleEvents(List<RevenueEvent> stepTracks) {
        TrackingConfig cacheConfig = AdConfigManager.getInstance(AdSdk.getInstance().getContext())
                .getCacheConfig(AdSdk.getInstance().getAppId());
        if (cacheConfig != null) {
            int stepLoad = cacheConfig.getTrackMode();
            switch (stepLoad) {
                case 1:
                    final TrackingStep trackStep = new ChainedTrackingStep(stepTracks);
                    trackStep.configure(1, cacheConfig.getTrackSetting());
                    trackStep.start(null);
                    return;
                case 2:
                    AdLoadStep loadStep = new AdLoadStep(context, cacheConfig.getTrackMode(), stepTracks);
                    loadStep.start(0, null);

                    TrackingStep track = new ChainedTrackingStep(stepTracks);
                    track.configure(2, cacheConfig.getTrackSetting());
                    track.start(null);
                    break;
                default:
                    loadStep = new AdLoadStep(context, cacheConfig.getTrackMode(), stepTracks);
                    loadStep.start(0, null);
                    break;
            }
        } else {
            // Without a cached config the events still go through an AdLoadStep, with mode 0.
            final AdLoadStep adLoadStep = new AdLoadStep(context, 0, stepTracks);
            adLoadStep.start(0, null);
        }
    }

    public final synchronized void trackRevenue(final int revenueType, final RevenueData placementInfo) {
        // Passing -1 as the time makes trackRevenueAt stamp the event with the current clock time.
        trackRevenueAt(revenueType, placementInfo, -1);
    }

    /**
     * @param at event time in milliseconds; the current time is used when not positive.
     */
    public final synchronized void trackRevenueAt(final int revenueType, final RevenueData placementInfo, final long at) {
        // The synchronized lock covers only task submission; the event is built, stored and
        // reported later on a cached pool thread, so the call returns before any tracking happens.
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // The config is read on the worker thread at run time and may be null; the
                // exclusion check below handles that case.
                TrackingConfig cacheConfig = AdConfigManager.getInstance(AdSdk.getInstance().getContext())
                        .getCacheConfig(AdSdk.getInstance().getAppId());
                RevenueEvent cachedOfferInfo = new RevenueEvent();
                cachedOfferInfo.revenueType = revenueType;
                cachedOfferInfo.revenueData = placementInfo;
                // For example, an at of 0 or -1 gives the current clock time, while an at of 5000
                // is kept as given.
                cachedOfferInfo.time = at > 0 ? at : System.currentTimeMillis();
                // The event is recorded before the exclusion check, so excluded events are still
                // stored even though they are neither reported nor tracked.
                com.anythink.core.common.RevenueEventStore.getInstance(AdSdk.getInstance().getContext()).record(revenueType, cachedOfferInfo, cacheConfig);

                // Skip placements excluded for this revenue type.
                final Map<String, String> excludeMap = cacheConfig != null ? cacheConfig.getExcludeMap() : null;
                // Exclusion keys are revenue types as strings, and the value is matched by
                // substring against the placement's format, so for revenue type 3 an entry "3"
                // mapped to "banner,native" skips a banner event.
                if (excludeMap != null && excludeMap.containsKey(String.valueOf(revenueType))) {
                    final String placeIds = excludeMap.get(String.valueOf(revenueType));
                    if (!TextUtils.isEmpty(placeIds) && placeIds.contains(placementInfo.getFormat())) {
                        return;
                    }
                }

                // External report start.
                if (4 == revenueType && placementInfo instanceof AdTrackingInfo) {
                    com.anythink.core.common.RevenueReporting.ensureSetUp();

                    AdTrackingInfo trackInfo = (AdTrackingInfo) placementInfo;
                    // Track Adjust.
                    try {
                        if (trackInfo != null) {
                            // Reporting settings come from the ext config JSON of the cached
                            // response for this placement; with no cache entry there is no
                            // external report.
                            AdCacheEntry entry = ResponseCache.getInstance(AdSdk.getInstance().getContext()).getEntry(trackInfo.getPlacementId());
                            if (entry != null) {
                                String configExt = entry.getExtConfig();
                                // An unparseable ext config throws here, and the outer catch
                                // swallows it, which skips both external reports while the event
                                // still reaches track below.
                                JSONObject jsonObject = new JSONObject(configExt);
                                // Key "1" holds the Adjust settings, and an event is sent only
                                // when they carry a non-empty token.
                                final JSONObject jsonAdjust = jsonObject.optJSONObject("1");
                                if (jsonAdjust != null) {
                                    final String token = jsonAdjust.optString("token");
                                    if (!TextUtils.isEmpty(token)) {
                                        String currency = trackInfo.getCurrency();
                                        // eCPM is revenue per thousand impressions, so one
                                        // impression is worth ecpm / 1000; for example, an ecpm of
                                        // 2.5 gives 0.0025.
                                        double revenue = trackInfo.getEcpm() / 1000.0;
                                        String transactionId = trackInfo.getTransactionId();
                                        // Adjust failures are swallowed here so the AppsFlyer
                                        // report below still runs.
                                        try {
                                            AdjustEvent adjustEvent = new AdjustEvent(token);
                                            adjustEvent.setRevenue(revenue, currency);
                                            adjustEvent.setOrderId(transactionId);
                                            Adjust.trackEvent(adjustEvent);
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                                // Key "2" holds the AppsFlyer settings and is checked
                                // independently of the Adjust block, so one event can be reported
                                // to both services.
                                final JSONObject jsonAppsFlyer = jsonObject.optJSONObject("2");
                                if (jsonAppsFlyer != null) {
                                    int rtype = jsonAppsFlyer.optInt("rtye");
                                    Map<String, Object> eventValue = new HashMap<>();
                                    eventValue.put("af_order_id", trackInfo.getTransactionId());
                                    eventValue.put("af_content_id", trackInfo.getPlacementId());
                                    eventValue.put("af_content_type", trackInfo.getFormat());
                                    // An rtye of 2 sends the eCPM as is; any other value,
                                    // including a missing key read as 0, divides by 1000, so an
                                    // ecpm of 4.0 gives 0.004.
                                    eventValue.put("af_revenue", rtype == 2 ? trackInfo.getEcpm() : trackInfo.getEcpm() / 1000.0);
                                    // Currency is always sent as USD, whereas the Adjust event
                                    // uses the tracking info's currency.
                                    eventValue.put("af_currency", "USD");
                                    AppsFlyerLib.getInstance().trackEvent(AdSdk.getInstance().getContext(), "af_ad_view", eventValue);
                                }
                            }
                        }
                    } catch (Throwable e) {
                    }
                    // External report end.
                }
                // Reached for every event not excluded above, whether external reporting ran, was
                // skipped or failed.
                AdRevenueLoader.super.track(cachedOfferInfo);
            }
        });
    }
}
