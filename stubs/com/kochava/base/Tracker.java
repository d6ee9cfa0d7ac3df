/* Stand-in for the Kochava tracker SDK (com.kochava.base). The attribution service cannot be
 * reached from this host, so a configured tracker keeps its configuration and no attribution
 * update arrives. */
package com.kochava.base;

import android.content.Context;

public final class Tracker {

    private static Configuration configuration;

    private Tracker() {
    }

    public static synchronized void configure(Configuration configuration) {
        Tracker.configuration = configuration;
    }

    public static final class Configuration {

        private final Context context;
        private String appGuid;
        private AttributionUpdateListener attributionUpdateListener;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.attributionUpdateListener = listener;
            return this;
        }
    }
}
