/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the storage. */
package com.google.android.gms.measurement.internal;

public class MeasurementStorage {
}
