/* Stand-in for the ironSource SDK's publisher agent, which the app's pieces carry in com.biz.adlibs: it holds the controller of the offer wall page (none on this host). */
package com.biz.adlibs;

import android.app.Activity;

final class ControllerProvider {

    private static final ControllerProvider instance = new ControllerProvider();

    private final ControllerManager manager = new ControllerManager();

    static ControllerProvider getInstance(Activity activity) {
        return instance;
    }

    ControllerManager getControllerManager() {
        return manager;
    }

    static final class ControllerManager {

        Object getController() {
            return null;
        }
    }
}
