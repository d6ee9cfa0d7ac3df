/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the app's metadata parcel. */
package com.google.android.gms.measurement.internal;

public final class zzn {

    public String zza;
    public String zzw;
}
