/*
 * Fetches the deferred deep link once, with a capped number of tries kept in the host's stored
 * counters.
 */
package com.google.android.gms.measurement.internal;

final class DeferredDeepLinkRunnable implements Runnable {
    private final zzhb host;

    DeferredDeepLinkRunnable(zzhb host) {
        this.host = host;
    }

    @Override
    public final void run() {
        zzhb host = this.host;
        host.zzc();
        if (host.zzr().deferredDeepLinkRetrieved.zza()) {
            host.zzq().zzv().zza("Deferred Deep Link already retrieved. Not fetching again.");
            return;
        }
        // The counter is raised before the check, so runs with stored tries 0 to 4 fetch; on the
        // sixth run tries is 5, the count becomes 6, and the link is marked retrieved so later
        // runs return early.
        long tries = host.zzr().deferredDeepLinkTries.zza();
        host.zzr().deferredDeepLinkTries.zza(1 + tries);
        if (tries >= 5) {
            host.zzq().zzh().zza("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
            host.zzr().deferredDeepLinkRetrieved.zza(true);
            return;
        }
        host.zzy.zzag();
    }
}
