/*
 * Runs one queryEvent lookup for an app id, event name and origin through the service's zza object
 * and returns its result, with zzr() called first.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class StringQueryCallable implements Callable {
    private final String eventName;
    private final String origin;
    private final String appId;
    private final zzfz service;

    StringQueryCallable(zzfz service, String appId, String eventName, String origin) {
        this.service = service;
        this.appId = appId;
        this.eventName = eventName;
        this.origin = origin;
    }

    @Override
    public final Object call() throws Exception {
        this.service.zza.zzr();
        // The arguments go in the same order as the constructor's string parameters, and since all
        // three are strings, swapping two would still compile.
        return this.service.zza.zze().queryEvent(this.appId,
                this.eventName,
                this.origin);
    }
}
