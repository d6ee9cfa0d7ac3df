/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the measurement service implementation. */
package com.google.android.gms.measurement.internal;

public class zzfz {

    public zzkl zza;

    public zzaq zzb(zzaq event, zzn appInfo) {
        return event;
    }
}
