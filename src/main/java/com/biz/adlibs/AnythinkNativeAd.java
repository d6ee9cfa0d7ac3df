package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0;
import com.anythink.core.common.iiiiiiii0OiiiiiiiiiiiiiiiiOo;
import com.anythink.core.common.iiiiiiiiOiiiiiiii0O0OO;
import com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii;
import com.anythink.core.common.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAdStatus;

/**
 * The constructor is private, so instances come only from getOrCreate, which keeps one registered
 * instance per placement.
 */
public class AnythinkNativeAd extends iiiiiiii0Oiiiiiiiiiiiiiiii0o0 {
    private AnythinkNativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    // Reuses the instance registered for this placement, or registers a new one.
    public static AnythinkNativeAd getOrCreate(Context context, String placementId) {
        iiiiiiii0Oiiiiiiiiiiiiiiii0o0 cachedAd = iiiiiiiiOiiiiiiii0O0OO.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo().iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(placementId);
        // An instance of another subclass registered for this placement is replaced, so the cast
        // on the return line cannot fail.
        if (cachedAd == null || !(cachedAd instanceof AnythinkNativeAd)) {
            cachedAd = new AnythinkNativeAd(context, placementId);
            iiiiiiiiOiiiiiiii0O0OO.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo().iiiiiiii0Oiiiiiiiiiiiiiiii0o0(placementId, cachedAd);
        }
        // This runs on every lookup, including for a reused instance, with the caller's current
        // context.
        cachedAd.iiiiiiii0Oiiiiiiiiiiiiiiii0oO(context);
        return (AnythinkNativeAd) cachedAd;
    }

    public final void applyCachedStatus(NativeAdStatus ad, String placementId) {
        // If no status is cached for the placement, the ad keeps whatever values it already had.
        PlacementStatus cachedStatus = ResponseCache.getInstance(iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3).getStatus(placementId);
        if (cachedStatus != null) {
            // Only a status flag of exactly 1 gives true; every other value gives false.
            ad.statusFlag = cachedStatus.getStatusFlag() == 1;
            ad.statusValue = cachedStatus.getStatusValue();
        }
    }

    public final void loadAd(Context context, com.anythink.nativead.api.ATNativeNetworkListener loadListener) {
        NativeAdLoadConfig nativeAdLoadConfig = new NativeAdLoadConfig();
        nativeAdLoadConfig.context = context;
        nativeAdLoadConfig.listener = loadListener;
        // The listener travels inside the config and is read back from it in the overrides below.
        super.iiiiiiii0Oiiiiiiiiiiiiiiii0oo(iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3, "0", this.iiiiiiii0Oiiiiiiiiiiiiiiii0o, nativeAdLoadConfig);
    }

    // Copies the tracking info onto the cached ad; null unless both parts have the expected types.
    public final iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiii0OiiiiiiiiiiiiiiiiOo0 getTrackedAd() {
        iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiii0OiiiiiiiiiiiiiiiiOo0 trackedAd = iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio().iiiiiiii0Oiiiiiiiiiiiiiiii0o0(iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3, iiiiiiii0Oiiiiiiiiiiiiiiii0o);
        if (trackedAd != null && (trackedAd.iiiiiiiiOiiiiiiiiiiiiiiiio() instanceof NativeAdItem) && (trackedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0o() instanceof NativeAdProvider)) {
            NativeAdItem nativeAdItem = (NativeAdItem) trackedAd.iiiiiiiiOiiiiiiiiiiiiiiiio();
            // The item is changed in place, and the same tracked ad object is returned.
            nativeAdItem.setTrackingInfo(trackedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0o().getTrackingInfo());
            return trackedAd;
        }
        return null;
    }

    @Override
    public final iiiiiiii0OiiiiiiiiiiiiiiiiOo iiiiiiiiOiiiiiiii0Oiiiiiiiio(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii loadConfig) {
        // This assumes every config reaching here was built by loadAd; any other config type
        // throws ClassCastException.
        NativeAdLoadConfig nativeAdLoadConfig = (NativeAdLoadConfig) loadConfig;
        NativeAdLoader loader = new NativeAdLoader(nativeAdLoadConfig.context);
        loader.listener = nativeAdLoadConfig.listener;
        return loader;
    }

    @Override
    public final void iiiiiiiiOiiiiiiiiiiiiiiiio0(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii loadConfig, AdError error) {
        com.anythink.nativead.api.ATNativeNetworkListener nativeEventListener = ((NativeAdLoadConfig) loadConfig).listener;
        // With a null listener, the load failure is dropped without notice.
        if (nativeEventListener != null) {
            nativeEventListener.onNativeAdLoadFail(error);
        }
    }

    @Override
    public final void iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii loadConfig) {
        com.anythink.nativead.api.ATNativeNetworkListener nativeEventListener = ((NativeAdLoadConfig) loadConfig).listener;
        if (nativeEventListener != null) {
            nativeEventListener.onNativeAdLoaded();
        }
    }
}
