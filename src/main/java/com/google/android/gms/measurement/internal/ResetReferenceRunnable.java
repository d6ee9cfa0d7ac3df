package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that passes the given time to the host, then hands a new empty reference on.
 */
final class ResetReferenceRunnable implements Runnable {
    private final zzhb host;
    private final long timestamp;

    ResetReferenceRunnable(zzhb host, long currentTime) {
        this.host = host;
        this.timestamp = currentTime;
    }

    @Override
    public final void run() {
        // The time goes in with a true flag, then a fresh AtomicReference, which holds null, is
        // handed on.
        this.host.zza(this.timestamp, true);
        this.host.zzg().zza(new AtomicReference<String>());
    }
}
