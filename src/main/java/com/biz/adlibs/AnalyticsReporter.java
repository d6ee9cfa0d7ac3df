package com.biz.adlibs;

import com.dorrovia.yuandu.YdAppApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports the install's attribution source to analytics as a user property.
 */
public class AnalyticsReporter {
    public static void reportSource(String source) {
        FirebaseAnalytics.getInstance(YdAppApplication.getContext()).setUserProperty("source", source);
    }
}
