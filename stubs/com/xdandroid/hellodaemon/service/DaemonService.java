/* Stand-in for the keep-alive service library (com.xdandroid.hellodaemon.service), with the names
 * the app calls: the host service. Modules register under their action; a command to the service
 * runs, on the main thread, the module registered for the command's action. */
package com.xdandroid.hellodaemon.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorrovia.yuandu.YdAppApplication;

import java.util.HashMap;
import java.util.Map;

public class DaemonService extends Service {

    private static final Map<String, DaemonModule> modules = new HashMap<>();

    /** Registers the module under its action; a later module of the same action replaces it. */
    public static synchronized void register(DaemonModule module) {
        modules.put(module.getAction(), module);
    }

    /** Registers the module and starts the host service with the module's intent. */
    public static void start(DaemonModule module) {
        register(module);
        YdAppApplication.getContext().startService(module.getIntent());
    }

    private static synchronized DaemonModule moduleFor(String action) {
        return action == null ? null : modules.get(action);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DaemonModule module = intent == null ? null : moduleFor(intent.getAction());
        if (module != null) {
            module.onCommand(this, intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
