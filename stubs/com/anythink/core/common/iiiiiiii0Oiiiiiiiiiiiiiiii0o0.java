/* Stand-in for the AnyThink (TopOn) SDK core (com.anythink.core.common), with the names the pieces of it inside the app call: the base of a placement's ad-load manager. The AnyThink servers cannot be reached from this host, so a load reports failure. */
package com.anythink.core.common;

import android.content.Context;

import com.biz.adlibs.AdError;

public abstract class iiiiiiii0Oiiiiiiiiiiiiiiii0o0 {

    /** The context. */
    protected Context iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3;
    /** The placement id. */
    protected final String iiiiiiii0Oiiiiiiiiiiiiiiii0o;
    /** The request id of the last load. */
    protected String iiiiiiii0OiiiiiiiiiiiiiiiiOo = "";

    protected iiiiiiii0Oiiiiiiiiiiiiiiii0o0(Context context, String placementId) {
        this.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3 = context.getApplicationContext();
        this.iiiiiiii0Oiiiiiiiiiiiiiiii0o = placementId;
    }

    /** Refreshes the context. */
    public void iiiiiiii0Oiiiiiiiiiiiiiiii0oO(Context context) {
        this.iiiiiiii0Oiiiiiiiiiiiiiiii0Oo_3 = context.getApplicationContext();
    }

    /** Loads an ad of the format for the placement. */
    protected void iiiiiiii0Oiiiiiiiiiiiiiiii0oo(Context context, String format, String placementId, com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request) {
        iiiiiiiiOiiiiiiiiiiiiiiiio0(request, new AdError("9999", "the ad server cannot be reached"));
    }

    /** The cached ad ready to show, or null. */
    protected iiiiiiii0OiiiiiiiiiiiiiiiiOo0 iiiiiiii0Oiiiiiiiiiiiiiiii0Oo(Context context, boolean forShow) {
        return null;
    }

    /** Marks the cached ad as shown. */
    protected void iiiiiiii0OiiiiiiiiiiiiiiiiO0o(iiiiiiii0OiiiiiiiiiiiiiiiiOo0 cachedAd) {
    }

    /** Starts loading the next ad after a show. */
    protected void iiiiiiiiOiiiiiiii0OOiiiiiiii() {
    }

    /** Makes the adapter that loads the ad of the request. */
    public abstract iiiiiiii0OiiiiiiiiiiiiiiiiOo iiiiiiiiOiiiiiiii0Oiiiiiiiio(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request);

    /** The load of the request failed. */
    public abstract void iiiiiiiiOiiiiiiiiiiiiiiiio0(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request, AdError error);

    /** The ad of the request was loaded. */
    public abstract void iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii(com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii request);

    /** A loaded ad in the cache. */
    public static class iiiiiiii0OiiiiiiiiiiiiiiiiOo0 {

        private final iiiiiiii0OiiiiiiiiiiiiiiiiOo adapter;
        private final Object ad;
        private final Object item;
        private int showCount;

        public iiiiiiii0OiiiiiiiiiiiiiiiiOo0(iiiiiiii0OiiiiiiiiiiiiiiiiOo adapter, Object ad, Object item) {
            this.adapter = adapter;
            this.ad = ad;
            this.item = item;
        }

        /** The adapter that loaded the ad. */
        public iiiiiiii0OiiiiiiiiiiiiiiiiOo iiiiiiiiOiiiiiiiiiiiiiiiio0o() {
            return adapter;
        }

        /** The network's ad. */
        public Object iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii() {
            return ad;
        }

        /** The ad item handed to the app. */
        public Object iiiiiiiiOiiiiiiiiiiiiiiiio() {
            return item;
        }

        /** How often the ad was shown. */
        public int iiiiiiiiOiiiiiiiiiiiiiiiio0() {
            return showCount;
        }

        /** Sets how often the ad was shown. */
        public void iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(int showCount) {
            this.showCount = showCount;
        }
    }

    /** The revenue data of a shown ad. */
    public interface iiiiiiii0OiiiiiiiiiiiiiiiiO0o {

        /** The ad format. */
        String iiiiiiii0Oiiiiiiiiiiiiiiii0oO();
    }

    /** The tracking info of an ad. */
    public static class iiiiiiiiOiiiiiiiiiiiiiiiiOoo extends TrackingInfo implements iiiiiiii0OiiiiiiiiiiiiiiiiO0o {

        /** The request id. */
        public String iiiiiiiiOiiiiiiii0O0OO;
        /** The scenario. */
        public String iiiiiiiiOiiiiiiii0OOiiiiiiii;
        private String placementId = "";
        private String format = "";
        private String adSourceId = "";
        private String showId = "";
        private String currency = "USD";
        private double revenue;
        private String transactionId = "";

        /** Sets the show id. */
        public void iiiiiiiiOiiiiiiii0OO0o(String showId) {
            this.showId = showId;
        }

        /** The placement id. */
        public String iiiiiiii0Oiiiiiiiiiiiiiiii0o0() {
            return placementId;
        }

        /** The ad source id. */
        public String iiiiiiii0Oiiiiiiiiiiiiiiii0o() {
            return adSourceId;
        }

        /** The network firm id. */
        public String iiiiiiiiOiiiiiiii0oOiiiiiiii() {
            return format;
        }

        @Override
        public String iiiiiiii0Oiiiiiiiiiiiiiiii0oO() {
            return format;
        }

        /** The currency of the revenue. */
        public String iiiiiiiiOiiiiiiii0Oo0O() {
            return currency;
        }

        /** The revenue per thousand shows. */
        public double iiiiiiiiOiiiiiiii0o0o() {
            return revenue;
        }

        /** The transaction id. */
        public String iiiiiiiiOiiiiiiii0O0Oo() {
            return transactionId;
        }
    }

    /** A tracked revenue event. */
    public static class iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii {

        /** The revenue type. */
        public int iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio;
        /** The shown ad's revenue data. */
        public iiiiiiii0OiiiiiiiiiiiiiiiiO0o iiiiiiii0Oiiiiiiiiiiiiiiii0Oo;
        /** When it happened. */
        public long iiiiiiii0Oiiiiiiiiiiiiiiii0o0;
    }
}
