/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a user attribute parcel; a null value removes the attribute. */
package com.google.android.gms.measurement.internal;

public final class zzku {

    private Object value;

    public Object zza() {
        return value;
    }
}
