/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the dynamite measurement service. */
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {

    public zzfu zza;
}
