/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the event logger. */
package com.google.android.gms.measurement.internal;

public class zzeq {

    private final zzes channel = new zzes();

    public zzes zzh() {
        return channel;
    }

    public zzes zzv() {
        return channel;
    }

    public zzes zzw() {
        return channel;
    }
}
