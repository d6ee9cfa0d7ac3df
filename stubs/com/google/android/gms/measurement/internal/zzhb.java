/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the measurement host. */
package com.google.android.gms.measurement.internal;

public class zzhb {

    public zzfu zzy;

    public void zzc() {
    }

    public zzfd zzr() {
        return null;
    }

    public zzeq zzq() {
        return null;
    }

    public zziw zzg() {
        return null;
    }

    public void zza(long timestamp, boolean flag) {
    }
}
