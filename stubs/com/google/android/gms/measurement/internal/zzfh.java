/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a boolean preference. */
package com.google.android.gms.measurement.internal;

public class zzfh {

    private boolean value;

    public boolean zza() {
        return value;
    }

    public void zza(boolean value) {
        this.value = value;
    }
}
