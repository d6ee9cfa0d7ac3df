package com.google.android.gms.measurement.internal;

/**
 * Hands the value on to one handler when it is null, else to another.
 */
final class ConditionalStoreRunnable implements Runnable {
    private final zzku check;
    private final zzn appInfo;
    private final zzfz service;

    ConditionalStoreRunnable(zzfz service, zzku check, zzn appInfo) {
        this.service = service;
        this.check = check;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        this.service.zza.zzr();
        // Picks the handler from check.zza(): zzb when it is null, zza otherwise. Both get the
        // same arguments.
        if (this.check.zza() == null) {
            this.service.zza.zzb(this.check, this.appInfo);
        } else {
            this.service.zza.zza(this.check, this.appInfo);
        }
    }
}
