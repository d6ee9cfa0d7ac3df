/*
 * Sets or clears one named property through the zzu().zzu() object of the service's zza field.
 */
package com.google.android.gms.measurement.internal;

final class UserPropertySetRunnable implements Runnable {
    private final zzfz service;
    private final String name;
    private final String origin;
    private final String value;
    private final long timestamp;

    /**
     * The parameter order is origin, name, value, which differs from zzij's value, origin,
     * timestamp.
     */
    UserPropertySetRunnable(zzfz service, String origin, String name, String value, long timestamp) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // A null origin passes null in place of a zzij for the name; otherwise value, origin and
        // timestamp are wrapped in one zzij.
        if (this.origin == null) {
            this.service.zza.zzu().zzu().zza(this.name, null);
        } else {
            zzij attribute = new zzij(this.value, this.origin, this.timestamp);
            this.service.zza.zzu().zzu().zza(this.name, attribute);
        }
    }
}
