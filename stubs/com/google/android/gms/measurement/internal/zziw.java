/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the reference fetcher. */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public class zziw {

    public void zza(AtomicReference reference, boolean flag) {
    }

    public void zza(AtomicReference reference) {
    }
}
