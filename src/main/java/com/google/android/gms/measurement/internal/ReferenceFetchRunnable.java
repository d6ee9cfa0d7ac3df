package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that passes a shared atomic reference and a flag on to the host.
 */
final class ReferenceFetchRunnable implements Runnable {
    private final zzhb host;
    /**
     * The caller's own reference is passed on uncopied, so the caller can read it after this runs.
     */
    private final AtomicReference result;
    private final boolean flag;

    ReferenceFetchRunnable(zzhb host, AtomicReference result, boolean flag) {
        this.host = host;
        this.result = result;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.host.zzg().zza(this.result, this.flag);
    }
}
