/* Stand-in for the ORM query that the app's event store (EventRepository) runs: ordering, a where condition, the results or the first one. */
package com.biz.adlibs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventQuery<T> {

    private final List<T> rows;

    EventQuery(List<T> rows) {
        this.rows = new ArrayList<>(rows);
    }

    public EventQuery<T> orderBy(final Property property) {
        Collections.sort(rows, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return String.valueOf(property.valueOf(a)).compareTo(String.valueOf(property.valueOf(b)));
            }
        });
        return this;
    }

    public EventQuery<T> where(Condition condition) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!condition.matches(rows.get(i))) {
                rows.remove(i);
            }
        }
        return this;
    }

    public List<T> getResults() {
        return rows;
    }

    public First<T> first() {
        return new First<>(rows.isEmpty() ? null : rows.get(0));
    }

    public static final class First<T> {

        private final T row;

        First(T row) {
            this.row = row;
        }

        public T get() {
            return row;
        }
    }

    public static final class Property {

        private final String name;

        Property(String name) {
            this.name = name;
        }

        /**
         * This stub reads only AdEvent rows and only the timestamp and id columns, whereas a real
         * ORM property reads its own column from any entity the query is for.
         */
        Object valueOf(Object row) {
            AdEvent event = (AdEvent) row;
            return "timestamp".equals(name) ? String.format("%020d", event.timestamp) : event.id;
        }

        public Condition equalTo(Object value) {
            return new Condition(this, value);
        }
    }

    public static final class Condition {

        private final Property property;
        private final Object value;

        Condition(Property property, Object value) {
            this.property = property;
            this.value = value;
        }

        boolean matches(Object row) {
            Object actual = property.valueOf(row);
            return actual != null && actual.equals(value);
        }
    }
}
