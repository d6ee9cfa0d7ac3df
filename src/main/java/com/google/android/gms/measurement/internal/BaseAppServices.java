/*
 * Implements AppServices, and adds further accessors and task-queue controls, by forwarding every
 * call to one zzfu instance held from construction. It keeps no state of its own, so subclasses
 * reach the same shared objects through the protected field.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

class BaseAppServices implements AppServices {
    protected final zzfu services;

    /**
     * Null is rejected here, so a missing zzfu fails at construction and not at a later delegated
     * call.
     */
    BaseAppServices(zzfu services) {
        Preconditions.checkNotNull(services);
        this.services = services;
    }

    public void runUploads() {
        this.services.zzad();
    }

    /**
     * drainTaskQueue and cancelTasks both act on the same zzp() object that getTaskExecutor
     * returns.
     */
    public void drainTaskQueue() {
        this.services.zzp().zzb();
    }

    public void cancelTasks() {
        this.services.zzp().zzc();
    }

    public zzak getSettings() {
        return this.services.zzw();
    }

    @Override
    public Clock getClock() {
        return this.services.zzl();
    }

    @Override
    public Context getContext() {
        return this.services.zzm();
    }

    public zzeo getLogStore() {
        return this.services.zzi();
    }

    public zzkv getIdentityHelper() {
        return this.services.zzh();
    }

    @Override
    public zzfr getTaskExecutor() {
        return this.services.zzp();
    }

    @Override
    public zzeq getEventLogger() {
        return this.services.zzq();
    }

    public MeasurementStorage getStorage() {
        return this.services.zzb();
    }

    public zzab getDataStore() {
        return this.services.zza();
    }

    @Override
    public zzw getEventBus() {
        return this.services.zzt();
    }
}
