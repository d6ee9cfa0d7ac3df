/* Stand-in for the ORM entity of ad events that the app's event store (EventRepository) keeps. */
package com.biz.adlibs;

public class AdEvent {

    public final long timestamp;
    public final String id;
    public final String event;
    public final int what;

    public AdEvent(long timestamp, String id, String event, int what) {
        this.timestamp = timestamp;
        this.id = id;
        this.event = event;
        this.what = what;
    }
}
