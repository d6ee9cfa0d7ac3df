/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the holder of the measurement services. */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public class zzfu {

    public void zzad() {
    }

    public void zzag() {
    }

    public zzfr zzp() {
        return null;
    }

    public zzak zzw() {
        return null;
    }

    public Clock zzl() {
        return null;
    }

    public Context zzm() {
        return null;
    }

    public zzeo zzi() {
        return null;
    }

    public zzkv zzh() {
        return null;
    }

    public zzeq zzq() {
        return null;
    }

    public MeasurementStorage zzb() {
        return null;
    }

    public zzab zza() {
        return null;
    }

    public zzw zzt() {
        return null;
    }

    public zziv zzv() {
        return null;
    }

    public zzhc zzu() {
        return null;
    }
}
