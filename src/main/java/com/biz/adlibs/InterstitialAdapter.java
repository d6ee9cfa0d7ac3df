/*
 * Manages interstitial ads for one placement on top of the shared load manager, with one instance
 * per placement id kept in a registry. loadAd packs the context, listener and auto-show flag into
 * a LoadRequest, which createAdapter later unpacks, and load results go back to that request's
 * listener. showAd takes a cached ad, marks it shown and starts the next load. It then records
 * tracking data, removes the ad from the cache and reports an event on a worker thread, and shows
 * the ad on the main thread.
 */
package com.biz.adlibs;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.common.AdLoadManager.CachedAd;
import com.anythink.core.common.AdLoadManager.AdTrackingInfo;

public class InterstitialAdapter extends com.anythink.core.common.AdLoadManager {
    private InterstitialAdapter(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Returns the adapter registered under placementId, or creates and registers a new one when none
     * exists or a different type holds that key.
     */
    public static InterstitialAdapter getInstance(Context context, String placementId) {
        com.anythink.core.common.AdLoadManager instance = com.anythink.core.common.AdLoadManagerRegistry.getInstance().get(placementId);
        // If the registry holds a manager of another type under the same placement id, that entry
        // is replaced rather than reused, so the cast at the return cannot fail.
        if (instance == null || !(instance instanceof InterstitialAdapter)) {
            instance = new InterstitialAdapter(context, placementId);
            com.anythink.core.common.AdLoadManagerRegistry.getInstance().put(placementId, instance);
        }
        // This runs on every lookup, including for an existing instance, so each call applies the
        // latest caller's context.
        instance.refreshContext(context);
        return (InterstitialAdapter) instance;
    }

    public final synchronized void showAd(final Activity activity, final String scenario, final AdStateListener adStateListener) {
        final CachedAd cachedAd = getCachedAd(activity, true);
        // If no ad is cached, or its adapter is not an interstitial network adapter, the call does
        // nothing and the listener is never notified.
        if (cachedAd != null && (cachedAd.getAdapter() instanceof InterstitialNetworkAdapter)) {
            // These steps run synchronously under the lock, before any background work or display,
            // so the ad is already marked and the next load already started when the show is
            // queued.
            markShown(cachedAd);
            loadNext();
            cachedAd.setShowCount(cachedAd.getShowCount() + 1);
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    InterstitialNetworkAdapter adapter = (InterstitialNetworkAdapter) cachedAd.getAdapter();
                    if (activity != null) {
                        adapter.refreshActivityContext(activity);
                    }
                    AdTrackingInfo trackingInfo = cachedAd.getAdapter().getTrackingInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (trackingInfo != null) {
                        // The tracking info gets this manager's current request id and the
                        // caller's scenario. Its show id is built from the ad source, the network
                        // firm and this show's timestamp, and the same timestamp goes to the event
                        // report.
                        trackingInfo.requestId = InterstitialAdapter.this.requestId;
                        trackingInfo.scenario = scenario;
                        trackingInfo.setShowId(TrackingUtils.generateId(trackingInfo.getAdSourceId(), trackingInfo.getNetworkFirmId(), currentTimeMillis));
                        ShowRecorder.record(InterstitialAdapter.this.appContext, trackingInfo);
                    }
                    // The ad is removed from the shared cache before it is displayed.
                    com.anythink.core.common.AdCache.getInstance().remove(InterstitialAdapter.this.appContext, cachedAd.getAdapter(), cachedAd.getAd());
                    EventReporter.getInstance(InterstitialAdapter.this.appContext).reportEvent(13, trackingInfo, currentTimeMillis);
                    // The scenario is set and the show call made on the main thread, after the
                    // tracking and cache work above has finished on the worker thread.
                    AdSdk.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            adapter.setScenario(scenario);
                            adapter.internalShow(activity, new InterstitialAdTracker(adapter, adStateListener));
                        }
                    });
                }
            });
        }
    }

    /**
     * The caller's context is stored in the request for createAdapter to use, while startLoad
     * itself receives appContext.
     */
    public final void loadAd(Context context, boolean autoShow, AdStateListener adStateListener) {
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.context = context;
        loadRequest.listener = adStateListener;
        loadRequest.autoShow = autoShow;
        super.startLoad(appContext, "3", this.placementId, loadRequest);
    }

    @Override
    public final com.anythink.core.common.BaseAdAdapter createAdapter(com.anythink.core.common.AdLoadRequest request) {
        // This cast assumes the request is the LoadRequest built in loadAd.
        LoadRequest loadRequest = (LoadRequest) request;
        InterstitialAdImpl interstitialAdImpl = new InterstitialAdImpl(loadRequest.context);
        interstitialAdImpl.adListener = loadRequest.listener;
        interstitialAdImpl.setAutoShow(loadRequest.autoShow);
        return interstitialAdImpl;
    }

    @Override
    public final void onLoadFailed(com.anythink.core.common.AdLoadRequest request, AdError adLoadError) {
        // Both load callbacks read the listener from their own request, so each load reports to
        // the listener it was given, and a null listener means the result is not reported.
        AdStateListener listener = ((LoadRequest) request).listener;
        if (listener != null) {
            listener.onInterstitialAdLoadFail(adLoadError);
        }
    }

    @Override
    public final void onLoaded(com.anythink.core.common.AdLoadRequest request) {
        AdStateListener listener = ((LoadRequest) request).listener;
        if (listener != null) {
            listener.onInterstitialAdLoaded();
        }
    }
}
