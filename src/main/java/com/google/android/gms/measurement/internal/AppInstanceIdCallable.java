/*
 * Looks up the app instance id for one app's id through the service's zza object, as a Callable
 * whose result is that lookup's value, after zzr() runs on the same object.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * A callable which runs a lookup for the app's id.
 */
final class AppInstanceIdCallable implements Callable {
    private final zzn appInfo;
    private final zzfz service;

    AppInstanceIdCallable(zzfz service, zzn appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() throws Exception {
        this.service.zza.zzr();
        return this.service.zza.zze().getAppInstanceId(this.appInfo.zza);
    }
}
