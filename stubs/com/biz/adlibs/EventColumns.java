/* Stand-in for the ORM column properties of AdEvent that the app's event store (EventRepository) queries by. */
package com.biz.adlibs;

public final class EventColumns {

    private EventColumns() {
    }

    public static final class Properties {

        public static final EventQuery.Property TIMESTAMP = new EventQuery.Property("timestamp");
        public static final EventQuery.Property ID = new EventQuery.Property("id");

        private Properties() {
        }
    }
}
