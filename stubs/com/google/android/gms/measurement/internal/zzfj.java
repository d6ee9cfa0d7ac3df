/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a long preference. */
package com.google.android.gms.measurement.internal;

public class zzfj {

    private long value;

    public long zza() {
        return value;
    }

    public void zza(long value) {
        this.value = value;
    }
}
