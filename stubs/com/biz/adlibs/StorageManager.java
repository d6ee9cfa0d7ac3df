/* Stand-in for the ORM database that the app's event store (EventRepository) writes to, kept in memory. */
package com.biz.adlibs;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows live only in memory and vanish with the process, unlike an ORM database, which persists
 * them.
 */
public final class StorageManager {

    private static final StorageManager instance = new StorageManager();

    private final Database database = new Database();

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        return instance;
    }

    public Database getDatabase() {
        return database;
    }

    public static final class Database {

        private final EventDao eventDao = new EventDao();

        public EventDao getEventDao() {
            return eventDao;
        }
    }

    public static final class EventDao {

        private final List<AdEvent> rows = new ArrayList<>();

        public synchronized void insert(AdEvent event) {
            rows.add(event);
        }

        public synchronized void delete(AdEvent event) {
            rows.remove(event);
        }

        public synchronized EventQuery<AdEvent> queryAll() {
            return new EventQuery<>(rows);
        }
    }
}
