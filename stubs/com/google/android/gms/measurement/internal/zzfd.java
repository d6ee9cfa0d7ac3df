/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the preferences. */
package com.google.android.gms.measurement.internal;

public class zzfd {

    public final zzfh deferredDeepLinkRetrieved = new zzfh();
    public final zzfj deferredDeepLinkTries = new zzfj();
}
