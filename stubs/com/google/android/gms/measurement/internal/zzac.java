/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: consent settings. */
package com.google.android.gms.measurement.internal;

public final class zzac {

    private final String settings;

    private zzac(String settings) {
        this.settings = settings == null ? "" : settings;
    }

    public static zzac zza(String settings) {
        return new zzac(settings);
    }

    /** True when these settings differ from the other ones. */
    public boolean zza(zzac other) {
        return other == null || !settings.equals(other.settings);
    }
}
