/*
 * Applies one app's consent settings from its app info, and only when a feature flag and a setting
 * are both on.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzml;

final class ConsentSettingRunnable implements Runnable {
    private final zzn appInfo;
    private final zzfz service;

    ConsentSettingRunnable(zzfz service, zzn appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        this.service.zza.zzr();
        zzkl engine = this.service.zza;
        zzn info = this.appInfo;
        // Returns without doing anything unless zzml.zzb() and the zzas.zzci setting both report
        // true.
        if (!zzml.zzb() || !engine.zzb().zza(zzas.zzci)) {
            return;
        }
        engine.zzp().zzc();
        engine.zzn();
        // Throws if the package id is null or empty, before any settings are read or written.
        Preconditions.checkNotEmpty(info.zza);
        zzac newSettings = zzac.zza(info.zzw);
        // The stored settings are read before the new ones are written, so the comparison below
        // sees the previous value.
        zzac oldSettings = engine.zza(info.zza);
        engine.zzq().zzw().zza("Setting consent, package, consent", info.zza, newSettings);
        engine.zza(info.zza, newSettings);
        // engine.zza(info) runs only when newSettings.zza(oldSettings) returns true.
        if (newSettings.zza(oldSettings)) {
            engine.zza(info);
        }
    }
}
