/* Stand-in for the IAB Open Measurement SDK's app state monitor, which the app's pieces carry in com.biz.adlibs: it tells its listeners when the app goes to the foreground or background. */
package com.biz.adlibs;

import java.util.ArrayList;
import java.util.List;

final class OmidAppStateMonitor {

    private static final OmidAppStateMonitor instance = new OmidAppStateMonitor();

    private final List<Listener> listeners = new ArrayList<>();
    private boolean monitoring;
    private boolean active = true;

    static OmidAppStateMonitor getInstance() {
        return instance;
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    void startMonitoring() {
        monitoring = true;
    }

    void stopMonitoring() {
        monitoring = false;
    }

    boolean isAppActive() {
        return active;
    }

    interface Listener {

        void onForegroundChanged(boolean foreground);
    }
}
