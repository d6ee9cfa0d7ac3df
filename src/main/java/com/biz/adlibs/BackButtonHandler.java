/*
 * Decides whether a back press is consumed, based on the back-button state held by CacheManager.
 * Only the Controller state forwards the press to the web controller as "back" and reports it as
 * handled.
 */
package com.biz.adlibs;

import android.app.Activity;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.data.SSAEnums.BackButtonState;

public class BackButtonHandler {

    public static BackButtonHandler instance;

    public static BackButtonHandler getInstance() {
        // Returns the static instance when it is set; otherwise it returns a new handler without
        // storing it in instance.
        return instance != null ? instance : new BackButtonHandler();
    }

    public boolean handleBack(Activity activity) {

        switch (CacheManager.getInstance().getBackButtonState()) {
            case Controller:
                try {
                    WebController webController =
                            (WebController) ControllerProvider
                                    .getInstance(activity)
                                    .getControllerManager().getController();
                    if (webController != null) {
                        webController.nativeNavigationPressed("back");
                    }
                    // Reports the press as handled even when no controller exists; only an
                    // exception during lookup or forwarding yields false.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;

            default:
                return false;
        }

    }

}
