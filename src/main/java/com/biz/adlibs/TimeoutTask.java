/*
 * Timer task that, when it fires, has the ad loader first handle its load timeout and then send
 * the timeout notification.
 */
package com.biz.adlibs;

import com.anythink.core.common.AdLoader;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    final AdLoader adLoader;

    TimeoutTask(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        this.adLoader.handleTimeout();
        this.adLoader.notifyLoadTimeout();
    }
}
