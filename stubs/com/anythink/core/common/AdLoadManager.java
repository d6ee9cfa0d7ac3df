/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the base of a placement's ad-load manager. The AnyThink servers cannot be reached from this host, so a load reports failure. */
package com.anythink.core.common;

import android.content.Context;

import com.biz.adlibs.AdError;

public abstract class AdLoadManager {

    /** The context. */
    protected Context appContext;
    /** The placement id. */
    protected final String placementId;
    /** The request id of the last load. */
    protected String requestId = "";

    protected AdLoadManager(Context context, String placementId) {
        this.appContext = context.getApplicationContext();
        this.placementId = placementId;
    }

    /** Refreshes the context. */
    public void refreshContext(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Loads an ad of the format for the placement. */
    protected void startLoad(Context context, String format, String placementId, AdLoadRequest request) {
        onLoadFailed(request, new AdError("9999", "the ad server cannot be reached"));
    }

    /** The cached ad ready to show, or null. */
    protected CachedAd getCachedAd(Context context, boolean forShow) {
        return null;
    }

    /** Marks the cached ad as shown. */
    protected void markShown(CachedAd cachedAd) {
    }

    /** Starts loading the next ad after a show. */
    protected void loadNext() {
    }

    /** Makes the adapter that loads the ad of the request. */
    public abstract BaseAdAdapter createAdapter(AdLoadRequest request);

    /** The load of the request failed. */
    public abstract void onLoadFailed(AdLoadRequest request, AdError error);

    /** The ad of the request was loaded. */
    public abstract void onLoaded(AdLoadRequest request);

    /** A loaded ad in the cache. */
    public static class CachedAd {

        private final BaseAdAdapter adapter;
        private final Object ad;
        private final Object item;
        private int showCount;

        public CachedAd(BaseAdAdapter adapter, Object ad, Object item) {
            this.adapter = adapter;
            this.ad = ad;
            this.item = item;
        }

        /** The adapter that loaded the ad. */
        public BaseAdAdapter getAdapter() {
            return adapter;
        }

        /** The network's ad. */
        public Object getAd() {
            return ad;
        }

        /** The ad item handed to the app. */
        public Object getItem() {
            return item;
        }

        /** How often the ad was shown. */
        public int getShowCount() {
            return showCount;
        }

        /** Sets how often the ad was shown. */
        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }
    }

    /** The revenue data of a shown ad. */
    public interface RevenueData {

        /** The ad format. */
        String getFormat();
    }

    /** The tracking info of an ad. */
    public static class AdTrackingInfo extends TrackingInfo implements RevenueData {

        /** The request id. */
        public String requestId;
        /** The scenario. */
        public String scenario;
        private String placementId = "";
        private String format = "";
        private String adSourceId = "";
        private String showId = "";
        private String currency = "USD";
        private double ecpm;
        private String transactionId = "";

        /** Sets the show id. */
        public void setShowId(String showId) {
            this.showId = showId;
        }

        /** The placement id. */
        public String getPlacementId() {
            return placementId;
        }

        /** The ad source id. */
        public String getAdSourceId() {
            return adSourceId;
        }

        /** The network firm id. */
        public String getNetworkFirmId() {
            return format;
        }

        @Override
        public String getFormat() {
            return format;
        }

        /** The currency of the revenue. */
        public String getCurrency() {
            return currency;
        }

        /** The revenue per thousand shows. */
        public double getEcpm() {
            return ecpm;
        }

        /** The transaction id. */
        public String getTransactionId() {
            return transactionId;
        }
    }

    /** A tracked revenue event. */
    public static class RevenueEvent {

        /** The revenue type. */
        public int revenueType;
        /** The shown ad's revenue data. */
        public RevenueData revenueData;
        /** When it happened. */
        public long time;
    }
}
