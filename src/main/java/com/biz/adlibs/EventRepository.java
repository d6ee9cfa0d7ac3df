/*
 * Static helpers that insert, list, look up and delete AdEvent rows through the event DAO of the
 * database held by StorageManager's shared instance.
 */
package com.biz.adlibs;

import java.util.List;

public class EventRepository {

    public static void insert(AdEvent event){
        StorageManager.getInstance().getDatabase().getEventDao().insert(event);
    }


    public static List<AdEvent> getAll(){
        EventQuery<AdEvent> eventQuery = StorageManager.getInstance().getDatabase().getEventDao().queryAll();
        // Results come back ordered by timestamp.
        eventQuery.orderBy(EventColumns.Properties.TIMESTAMP);

        return eventQuery.getResults();
    }

    public static void delete(AdEvent ad) {
        StorageManager.getInstance().getDatabase().getEventDao().delete(ad);
    }

    public static AdEvent findById(String message_id) {
        EventQuery<AdEvent> eventQuery = StorageManager.getInstance().getDatabase().getEventDao().queryAll();
        eventQuery.where(EventColumns.Properties.ID.equalTo(message_id));

        return eventQuery.first().get();
    }

    public static void recordEvent(long timestamp, String id, String event, int what) {
        try {
            // Any exception, including one from reaching the database, is caught and dropped, so
            // the caller gets no sign of failure.
            StorageManager.getInstance().getDatabase().getEventDao().insert(new AdEvent(timestamp, id, event, what));
        } catch (Exception e) {
        }
    }
}
