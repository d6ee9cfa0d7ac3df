/* Stand-in for the ironSource SDK (com.ironsource.sdk.controller), with the names the app's pieces call: the web controller of the offer wall. */
package com.ironsource.sdk.controller;

public class WebController {

    /** Forwards a native navigation event (such as "back") to the controller's page. */
    public void nativeNavigationPressed(String event) {
    }
}
