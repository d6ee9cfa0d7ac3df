/* Stand-in for the keep-alive service library (com.xdandroid.hellodaemon.service), with the names
 * the app calls: a module of the keep-alive service. It names its action, runs when the host
 * service gets a command with that action, and gives the intent that starts it. */
package com.xdandroid.hellodaemon.service;

import android.app.Service;
import android.content.Intent;

import com.dorrovia.yuandu.YdAppApplication;

public abstract class DaemonModule {

    public DaemonModule() {
    }

    /** The action this module runs for. */
    public abstract String getAction();

    /** Runs the module for a command of the host service. */
    public abstract void onCommand(Service service, Intent intent);

    /** The explicit intent to the host service with this module's action. */
    public Intent getIntent() {
        return new Intent(YdAppApplication.getContext(), DaemonService.class)
                .setAction(getAction());
    }
}
