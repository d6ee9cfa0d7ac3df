package com.google.android.gms.measurement.internal;

/**
 * A simple runnable that delivers an event for the given app id.
 */
final class DeliverEventRunnable implements Runnable {
    private final String appId;
    private final zzaq event;
    private final zzfz service;

    DeliverEventRunnable(zzfz service, zzaq event, String appId) {
        this.service = service;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final void run() {
        // zzr() always runs first, then zza gets the event and app id unchanged.
        this.service.zza.zzr();
        this.service.zza.zza(this.event, this.appId);
    }
}
