/*
 * Maps each type id to its ReminderType and fills the map once in a static block with all seven
 * types. Because a LinkedHashMap keeps insertion order, getTypeIds and getTypes list ids 1 to 7 in
 * that order.
 */
package slim.female.fitness.workout.reminder.notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Set up Notification Types here
 */
public class ReminderRegistry {

    private static Map<Integer, ReminderType> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put(ReminderType.TYPE_1.getTypeId(), ReminderType.TYPE_1);
        TYPES.put(ReminderType.TYPE_2.getTypeId(), ReminderType.TYPE_2);
        TYPES.put(ReminderType.TYPE_3.getTypeId(), ReminderType.TYPE_3);
        TYPES.put(ReminderType.TYPE_4.getTypeId(), ReminderType.TYPE_4);
        TYPES.put(ReminderType.TYPE_5.getTypeId(), ReminderType.TYPE_5);
        TYPES.put(ReminderType.TYPE_6.getTypeId(), ReminderType.TYPE_6);
        TYPES.put(ReminderType.TYPE_7.getTypeId(), ReminderType.TYPE_7);
    }

    /**
     * Builds a new list on each call, so callers can change it without touching the registry.
     */
    public static List<Integer> getTypeIds() {
        List<Integer> ids = new ArrayList<>();
        for(Map.Entry<Integer, ReminderType> entry: TYPES.entrySet()) {
            ids.add(entry.getKey());
        }
        return ids;
    }

    /**
     * find type from notify id
     */
    public static ReminderType getType(int id) {
        // Returns null for an id that is not registered, such as 0 or 8.
        return TYPES.get(id);
    }

    public static Map<Integer, ReminderType> getTypes() {
        // Writes through this view throw UnsupportedOperationException, but it still reads the
        // backing map.
        return Collections.unmodifiableMap(TYPES);
    }
}
