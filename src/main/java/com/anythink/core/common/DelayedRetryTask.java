package com.anythink.core.common;

import com.biz.adlibs.AdCacheEntry;

final class DelayedRetryTask implements Runnable {
    final AdCacheEntry entry;
    final StrategyCallback outer;

    DelayedRetryTask(
            StrategyCallback outer,
            AdCacheEntry adCacheEntry) {
        this.outer = outer;
        this.entry = adCacheEntry;
    }

    @Override
    public final void run() {
        // Locks the same object as FormatCheckTask so a retry never overlaps a format check;
        // failures are only logged.
        synchronized (this.outer.request.loader) {
            try {
                this.outer.request.loader.retryCacheEntry(this.entry, this.outer.placementId,
                        this.outer.request.requestParams);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
