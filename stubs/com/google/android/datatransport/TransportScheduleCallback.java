/* Stand-in for Google datatransport (com.google.android.datatransport): told whether an event was scheduled. */
package com.google.android.datatransport;

public interface TransportScheduleCallback {

    void onSchedule(Exception error);
}
