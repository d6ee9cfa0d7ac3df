package com.biz.adlibs;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiii0OiiiiiiiiiiiiiiiiOo0;
import com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiiiOiiiiiiiiiiiiiiiiOoo;

public class InterstitialAdapter extends com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0 {
    private InterstitialAdapter(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Returns the adapter registered under placementId, or creates and registers a new one when none
     * exists or a different type holds that key.
     */
    public static InterstitialAdapter getInstance(Context context, String placementId) {
        com.anythink.core.common.iiiiiiii0Oiiiiiiiiiiiiiiii0o0 instance = com.anythink.core.common.iiiiiiiiOiiiiiiii0O0OO.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo().iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(placementId);
        if (instance == null || !(instance instanceof InterstitialAdapter)) {
            instance = new InterstitialAdapter(context, placementId);
            com.anythink.core.common.iiiiiiiiOiiiiiiii0O0OO.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo().iiiiiiii0Oiiiiiiiiiiiiiiii0o0(placementId, instance);
        }
        // Runs on every call, including when a registered instance is reused, so the latest
        // context is passed each time.
        instance.iiiiiiii0Oiiiiiiiiiiiiiiii0oO(context);
        return (InterstitialAdapter) instance;
    }

    /**
     * Synchronized so concurrent calls do not pick and count the same cached ad at once; when no
     * suitable cached ad exists, nothing happens and the listener gets no callback.
     */
    public final synchronized void showAd(final Activity activity, final String scenario, final AdStateListener adStateListener) {
        final iiiiiiii0OiiiiiiiiiiiiiiiiOo0 cachedAd = iiiiiiii0Oiiiiiiiiiiiiiiii0Oo(activity, true);
        if (cachedAd != null && (cachedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0o() instanceof InterstitialNetworkAdapter)) {
            iiiiiiii0OiiiiiiiiiiiiiiiiO0o(cachedAd);
            iiiiiiiiOiiiiiiii0OOiiiiiiii();
            // The counter is raised here, before the background work starts, so it counts a show
            // request even if the later show does not complete.
            cachedAd.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(cachedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0() + 1);
            // Tracking and reporting run off the caller's thread; the show itself is posted to the
            // main thread only after they finish.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    InterstitialNetworkAdapter adapter = (InterstitialNetworkAdapter) cachedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0o();
                    // With a null activity the refresh is skipped, but internalShow still receives
                    // null.
                    if (activity != null) {
                        adapter.refreshActivityContext(activity);
                    }
                    iiiiiiiiOiiiiiiiiiiiiiiiiOoo trackingInfo = cachedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0o().getTrackingInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    // A null trackingInfo skips the scenario, ID and show record, but the event
                    // below is still reported with null.
                    if (trackingInfo != null) {
                        trackingInfo.iiiiiiiiOiiiiiiii0O0OO = InterstitialAdapter.this.iiiiiiii0OiiiiiiiiiiiiiiiiOo;
                        trackingInfo.iiiiiiiiOiiiiiiii0OOiiiiiiii = scenario;
                        // The same timestamp is used for the ID and the reported event, so both
                        // match.
                        trackingInfo.iiiiiiiiOiiiiiiii0OO0o(TrackingUtils.generateId(trackingInfo.iiiiiiii0Oiiiiiiiiiiiiiiii0o(), trackingInfo.iiiiiiiiOiiiiiiii0oOiiiiiiii(), currentTimeMillis));
                        ShowRecorder.record(InterstitialAdapter.this.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3, trackingInfo);
                    }
                    com.anythink.core.common.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio().iiiiiiii0Oiiiiiiiiiiiiiiii0oO(InterstitialAdapter.this.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3, cachedAd.iiiiiiiiOiiiiiiiiiiiiiiiio0o(), cachedAd.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii());
                    EventReporter.getInstance(InterstitialAdapter.this.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3).reportEvent(13, trackingInfo, currentTimeMillis);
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

    public final void loadAd(Context context, boolean autoShow, AdStateListener adStateListener) {
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.context = context;
        loadRequest.listener = adStateListener;
        loadRequest.autoShow = autoShow;
        super.iiiiiiii0Oiiiiiiiiiiiiiiii0oo(iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3, "3", this.iiiiiiii0Oiiiiiiiiiiiiiiii0o, loadRequest);
    }

    @Override
    public final com.anythink.core.common.iiiiiiii0OiiiiiiiiiiiiiiiiOo iiiiiiiiOiiiiiiii0Oiiiiiiiio(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request) {
        // The request must come from loadAd; any other request type fails this cast.
        LoadRequest loadRequest = (LoadRequest) request;
        InterstitialAdImpl interstitialAdImpl = new InterstitialAdImpl(loadRequest.context);
        interstitialAdImpl.adListener = loadRequest.listener;
        interstitialAdImpl.setAutoShow(loadRequest.autoShow);
        return interstitialAdImpl;
    }

    @Override
    public final void iiiiiiiiOiiiiiiiiiiiiiiiio0(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request, AdError adLoadError) {
        AdStateListener listener = ((LoadRequest) request).listener;
        // A null listener is allowed; the error is then dropped.
        if (listener != null) {
            listener.onInterstitialAdLoadFail(adLoadError);
        }
    }

    @Override
    public final void iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request) {
        AdStateListener listener = ((LoadRequest) request).listener;
        if (listener != null) {
            listener.onInterstitialAdLoaded();
        }
    }
}
