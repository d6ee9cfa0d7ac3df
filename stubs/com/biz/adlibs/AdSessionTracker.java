/* Stand-in for the IAB Open Measurement SDK's session tracker, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

final class AdSessionTracker {

    private boolean tracking;

    void startTracking() {
        tracking = true;
    }

    void stopTracking() {
        tracking = false;
    }
}
