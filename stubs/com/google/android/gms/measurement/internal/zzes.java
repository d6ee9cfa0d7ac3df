/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a log channel. */
package com.google.android.gms.measurement.internal;

public class zzes {

    public void zza(String message) {
    }

    public void zza(String message, Object first, Object second) {
    }
}
