/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the measurement engine. */
package com.google.android.gms.measurement.internal;

public class zzkl {

    public void zzr() {
    }

    public void zzn() {
    }

    public zzjh zze() {
        return null;
    }

    public zzjw zzg() {
        return null;
    }

    public zzak zzb() {
        return null;
    }

    public zzfr zzp() {
        return null;
    }

    public zzeq zzq() {
        return null;
    }

    public zzfu zzu() {
        return null;
    }

    public zzac zza(String appId) {
        return null;
    }

    public void zza(String appId, zzac settings) {
    }

    public void zza(zzaq event, zzn appInfo) {
    }

    public void zza(zzaq event, String appId) {
    }

    public void zza(zzku attribute, zzn appInfo) {
    }

    public void zzb(zzku attribute, zzn appInfo) {
    }

    public void zza(zzn appInfo) {
    }

    public void zzb(zzn appInfo) {
    }
}
