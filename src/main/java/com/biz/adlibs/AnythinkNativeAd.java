/*
 * Loads native ads for a placement through one manager per placement id, kept in a shared
 * registry. getOrCreate reuses or replaces the registry entry. loadAd wraps the caller's context
 * and listener in a NativeAdLoadConfig and passes it to the base startLoad. The createAdapter,
 * onLoadFailed and onLoaded overrides each cast the request back to NativeAdLoadConfig, so any
 * request reaching them must be of that type. getTrackedAd and applyCachedStatus read state that
 * is cached per placement.
 */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.AdLoadManager;
import com.anythink.core.common.BaseAdAdapter;
import com.anythink.core.common.AdLoadManagerRegistry;
import com.anythink.core.common.AdLoadRequest;
import com.anythink.core.common.AdCache;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAdStatus;

public class AnythinkNativeAd extends AdLoadManager {
    private AnythinkNativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    // Reuses the instance registered for this placement, or registers a new one.
    public static AnythinkNativeAd getOrCreate(Context context, String placementId) {
        AdLoadManager cachedAd = AdLoadManagerRegistry.getInstance().get(placementId);
        // A registry entry of another manager type under the same placement id is overwritten by a
        // new native manager.
        if (cachedAd == null || !(cachedAd instanceof AnythinkNativeAd)) {
            cachedAd = new AnythinkNativeAd(context, placementId);
            AdLoadManagerRegistry.getInstance().put(placementId, cachedAd);
        }
        // This runs for reused and new instances alike, so each call hands over the caller's
        // latest context.
        cachedAd.refreshContext(context);
        return (AnythinkNativeAd) cachedAd;
    }

    public final void applyCachedStatus(NativeAdStatus ad, String placementId) {
        PlacementStatus cachedStatus = ResponseCache.getInstance(appContext).getStatus(placementId);
        if (cachedStatus != null) {
            // A stored flag of 1 maps to true and any other value to false; with no cached status,
            // the ad's fields are left untouched.
            ad.statusFlag = cachedStatus.getStatusFlag() == 1;
            ad.statusValue = cachedStatus.getStatusValue();
        }
    }

    public final void loadAd(Context context, com.anythink.nativead.api.ATNativeNetworkListener loadListener) {
        NativeAdLoadConfig nativeAdLoadConfig = new NativeAdLoadConfig();
        nativeAdLoadConfig.context = context;
        nativeAdLoadConfig.listener = loadListener;
        // The base load gets the manager's appContext, while the caller's context travels inside
        // the config for createAdapter to use.
        super.startLoad(appContext, "0", this.placementId, nativeAdLoadConfig);
    }

    // Copies the tracking info onto the cached ad; null unless both parts have the expected types.
    public final AdLoadManager.CachedAd getTrackedAd() {
        AdLoadManager.CachedAd trackedAd = AdCache.getInstance().get(appContext, placementId);
        // Both the item and the adapter must match their native types; otherwise the cached ad is
        // ignored and null is returned.
        if (trackedAd != null && (trackedAd.getItem() instanceof NativeAdItem) && (trackedAd.getAdapter() instanceof NativeAdProvider)) {
            NativeAdItem nativeAdItem = (NativeAdItem) trackedAd.getItem();
            nativeAdItem.setTrackingInfo(trackedAd.getAdapter().getTrackingInfo());
            return trackedAd;
        }
        return null;
    }

    @Override
    public final BaseAdAdapter createAdapter(com.anythink.core.common.AdLoadRequest loadConfig) {
        // A request of another type makes this cast throw ClassCastException.
        NativeAdLoadConfig nativeAdLoadConfig = (NativeAdLoadConfig) loadConfig;
        NativeAdLoader loader = new NativeAdLoader(nativeAdLoadConfig.context);
        loader.listener = nativeAdLoadConfig.listener;
        return loader;
    }

    @Override
    public final void onLoadFailed(com.anythink.core.common.AdLoadRequest loadConfig, AdError error) {
        // With no listener in the config, the failure is dropped without notice.
        com.anythink.nativead.api.ATNativeNetworkListener nativeEventListener = ((NativeAdLoadConfig) loadConfig).listener;
        if (nativeEventListener != null) {
            nativeEventListener.onNativeAdLoadFail(error);
        }
    }

    @Override
    public final void onLoaded(com.anythink.core.common.AdLoadRequest loadConfig) {
        // As with failures, success is reported only when a listener was supplied.
        com.anythink.nativead.api.ATNativeNetworkListener nativeEventListener = ((NativeAdLoadConfig) loadConfig).listener;
        if (nativeEventListener != null) {
            nativeEventListener.onNativeAdLoaded();
        }
    }
}
