/* Stand-in for Google Analytics v4 (com.google.android.gms.analytics): a tracker takes the screen
 * name and the hits it is given; nothing is sent from this host. */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private final String config;
    private String screenName;

    Tracker(String config) {
        this.config = config;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
    }
}
