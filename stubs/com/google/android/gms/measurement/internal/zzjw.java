/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the event encoder. */
package com.google.android.gms.measurement.internal;

public class zzjw {

    public byte[] encodeEvent(zzaq event, String appId) {
        return new byte[0];
    }
}
