/*
 * Runs onTimeout on a java.util.Timer thread once the delay given to start has passed; cancel
 * stops a pending timeout.
 */
package com.biz.adlibs;

import java.util.Timer;
import java.util.TimerTask;

public abstract class CountdownTimer {

    /**
     * Set on the first timeout and never cleared, so onTimeout runs at most once per instance,
     * even if start is called again.
     */
    private boolean fired;
    private Timer timer;

    protected final void start(long timeInterval) {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public final void run() {
                synchronized (this) {
                    if (!fired) {
                        fired = true;
                        onTimeout();
                    }
                }
            }
        };

        timer.schedule(timerTask, timeInterval);
    }

    protected abstract void onTimeout();

    public final void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
