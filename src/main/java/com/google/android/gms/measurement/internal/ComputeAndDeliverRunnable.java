package com.google.android.gms.measurement.internal;

/**
 * A simple runnable that computes a new event from the given one, then delivers the result.
 */
final class ComputeAndDeliverRunnable implements Runnable {
    private final zzn appInfo;
    private final zzaq event;
    private final zzfz service;

    ComputeAndDeliverRunnable(zzfz service, zzaq event, zzn appInfo) {
        this.service = service;
        this.event = event;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        // zzb computes before zzr() runs, so it sees state from before that call.
        zzaq computed = this.service.zzb(this.event, this.appInfo);
        this.service.zza.zzr();
        // Only the computed event is delivered, never the original.
        this.service.zza.zza(computed, this.appInfo);
    }
}
