/*
 * Coordinates OMID measurement for ironSource ad sessions: it keeps the last device volume and
 * pushes it to every active session, and switches the tree walker, app state monitoring and
 * session tracking on and off. init must run before start or stop, since both use the session
 * tracker it creates. start registers this object as a foreground listener, so afterwards the tree
 * walker starts when the app comes forward and pauses when it goes back.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Handler;

public class OmidSessionController implements VolumeController, OmidAppStateMonitor.Listener {
    private static OmidSessionController instance;
    private AdSessionTracker sessionTracker;
    private final SessionFactory sessionFactory;
    private final SessionConfigProvider configProvider;
    private float volume = 0f;
    /**
     * Created on the first getWalker call and reused after that.
     */
    private SessionWalker omidWalker;

    public OmidSessionController(SessionFactory sessionFactory, SessionConfigProvider configProvider) {
        this.sessionFactory = sessionFactory;
        this.configProvider = configProvider;
    }

    /**
     * Creates the shared controller on first call, with a fresh SessionConfigProvider and
     * SessionFactory; later calls return that same object.
     */
    public static OmidSessionController getInstance() {
        if (instance == null) {
            SessionConfigProvider config = new SessionConfigProvider();
            SessionFactory factory = new SessionFactory();
            instance = new OmidSessionController(factory, config);
        }
        return instance;
    }

    private SessionWalker getWalker() {
        if (omidWalker == null) {
            omidWalker = SessionWalker.create();
        }
        return omidWalker;
    }

    @Override
    public void setVolume(float volume) {
        // Stored first so getVolume reflects the value even when no session exists.
        this.volume = volume;
        // Pushes the new volume to every active ad session
        for (com.iab.omid.library.ironsrc.adsession.AdSession session : getWalker().getSessions()) {
            session.getAdSessionStatePublisher().setDeviceVolume(volume);
        }
    }

    public void init(Context context) {
        SessionConfig config = this.configProvider.getSessionConfig();
        // A new Handler binds to the calling thread's Looper, so init must run on a thread that
        // has one, usually the main thread.
        this.sessionTracker = sessionFactory.createTracker(new Handler(), context, config, this);
    }

    public void start() {
        OmidAppStateMonitor.getInstance().addListener(this);
        OmidAppStateMonitor.getInstance().startMonitoring();
        // The walker starts right away only if the app is already active; otherwise
        // onForegroundChanged starts it later.
        if (OmidAppStateMonitor.getInstance().isAppActive()) {
            com.iab.omid.library.ironsrc.walking.TreeWalker.getInstance().start();
        }
        sessionTracker.startTracking();
    }

    public void stop() {
        com.iab.omid.library.ironsrc.walking.TreeWalker.getInstance().stop();
        OmidAppStateMonitor.getInstance().stopMonitoring();
        sessionTracker.stopTracking();
    }

    public float getVolume() {
        return this.volume;
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        if (foreground) {
            com.iab.omid.library.ironsrc.walking.TreeWalker.getInstance().start();
        } else {
            // Going to the background pauses the walker rather than stopping it.
            com.iab.omid.library.ironsrc.walking.TreeWalker.getInstance().pause();
        }
    }
}
