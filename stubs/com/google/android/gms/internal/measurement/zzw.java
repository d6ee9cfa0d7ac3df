/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: a service callback. */
package com.google.android.gms.internal.measurement;

public interface zzw {
}
