package slim.female.fitness.workout.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the catalogs: the 30-day plan (every fourth day a rest day, the workouts growing longer
 * over the month), the six body-part lists and the eight library parts.
 */
public class ActionLoader {

    private static final int PLAN_DAYS = 30;

    /**
     * An id that names no catalog gets one without exercises, like a rest day.
     */
    public static ActionCatalog loadCatalog(int id) {
        if (id >= 1 && id <= PLAN_DAYS) {
            if (id % 4 == 0) {
                return new ActionCatalog(id, null, null);
            }
            // 6 exercises on days 1 to 10, 8 on days 11 to 20 and 10 after; one repetition more
            // every third day.
            return build(id, (id - 1) * 5, 6 + (id - 1) / 10 * 2, 10 + (id - 1) / 3, 20 + id);
        }
        int firstList = ActionCatalog.ActionListOne.getDayId();
        if (id >= firstList && id <= ActionCatalog.ActionListSix.getDayId()) {
            return build(id, (id - firstList) * 10, 10, 12, 30);
        }
        if (id >= ActionCatalog.STOMACH && id <= ActionCatalog.PARTIAL_BODY) {
            return build(id, (id - ActionCatalog.STOMACH) * 8, 8, 15, 40);
        }
        return new ActionCatalog(id, null, null);
    }

    // Takes count exercises of the table in order from index first, wrapping after the last.
    private static ActionCatalog build(int id, int first, int count, int repetitions, int seconds) {
        ActionItem[] actions = new ActionItem[count];
        int[] counts = new int[count];
        for (int i = 0; i < count; i++) {
            actions[i] = ActionRepository.ACTIONS[(first + i) % ActionRepository.ACTIONS.length];
            counts[i] = actions[i].isVisible() ? repetitions : seconds;
        }
        return new ActionCatalog(id, actions, counts);
    }

    /**
     * The day numbers of the plan's rest days.
     */
    public static List<Integer> getRestDayIds() {
        List<Integer> ids = new ArrayList<>();
        for (int day = 4; day <= PLAN_DAYS; day += 4) {
            ids.add(day);
        }
        return ids;
    }
}
