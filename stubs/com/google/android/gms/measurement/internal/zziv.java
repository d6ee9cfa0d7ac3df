/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the service task runner. */
package com.google.android.gms.measurement.internal;

public class zziv {

    public void zza(com.google.android.gms.internal.measurement.zzw callback) {
    }
}
