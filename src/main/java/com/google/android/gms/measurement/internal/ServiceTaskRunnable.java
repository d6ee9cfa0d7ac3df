/*
 * Hands one callback to the zzv() object of the service's zza field, as a runnable that can be
 * posted to another thread.
 */
package com.google.android.gms.measurement.internal;

final class ServiceTaskRunnable implements Runnable {
    /**
     * Fully qualified because this package has its own zzw type, the one getEventBus returns.
     */
    private final com.google.android.gms.internal.measurement.zzw callback;
    private final AppMeasurementDynamiteService service;

    ServiceTaskRunnable(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.zzw callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.zza.zzv().zza(this.callback);
    }
}
