/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a user property value. */
package com.google.android.gms.measurement.internal;

public final class zzij {

    public final String value;
    public final String origin;
    public final long timestamp;

    public zzij(String value, String origin, long timestamp) {
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
