/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a feature switch. */
package com.google.android.gms.internal.measurement;

public final class zzml {

    public static boolean zzb() {
        return false;
    }
}
