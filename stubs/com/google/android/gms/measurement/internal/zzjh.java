/* Stand-in for an internal class of Play services measurement (Firebase Analytics); only the members the measurement pieces inside the app call: the event store queries. */
package com.google.android.gms.measurement.internal;

public class zzjh {

    public Object getAppInstanceId(String appId) {
        return null;
    }

    public Object queryEvent(String appId, String eventName, String origin) {
        return null;
    }
}
