/*
 * Encodes one event for an app id into bytes through the service's zza object, as a Callable whose
 * result is that byte array.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * A callable task which returns the byte array produced for an event.
 */
final class ByteArrayFetchCallable implements Callable<byte[]> {
    private final String appId;
    private final zzaq event;
    private final zzfz service;

    ByteArrayFetchCallable(zzfz service, zzaq event, String appId) {
        this.service = service;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final byte[] call() throws Exception {
        // zzr() is called on the same object before encoding, as in the other service tasks here.
        this.service.zza.zzr();
        return this.service.zza.zzg().encodeEvent(this.event, this.appId);
    }
}
