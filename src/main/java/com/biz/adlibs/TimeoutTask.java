package com.biz.adlibs;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    final AdLoader adLoader;

    TimeoutTask(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        // Timeout handling runs before the timeout is notified.
        this.adLoader.handleTimeout();
        this.adLoader.notifyLoadTimeout();
    }
}
