/*
 * Runs zzb for one app's info on the service's zza object, after zzr() is called on that object.
 */
package com.google.android.gms.measurement.internal;

final class ResetDataRunnable implements Runnable {
    private final zzn appInfo;
    private final zzfz service;

    ResetDataRunnable(zzfz service, zzn appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        this.service.zza.zzr();
        this.service.zza.zzb(this.appInfo);
    }
}
