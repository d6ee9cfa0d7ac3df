/*
 * Loads every plan day from 1 to 30 and checks that just the days divisible by four are rest days,
 * with no actions and listed among the rest-day ids. It then checks that sample workout catalogs
 * pair each action with a positive count and never repeat an action id.
 */
package slim.female.fitness.workout.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionLoaderTest {

    @Test
    public void everyFourthPlanDayRestsAndEveryOtherCatalogHasDistinctCountedActions() {
        for (int day = 1; day <= 30; day++) {
            ActionCatalog catalog = ActionLoader.loadCatalog(day);
            assertEquals(day, catalog.getDayId());
            // Days 4, 8, …, 28 must give null actions and every other day a non-null array, and
            // the same split must show in the rest-day id set.
            assertEquals(day % 4 == 0, catalog.getActions() == null);
            assertEquals(day % 4 == 0, ActionLoader.getRestDayIds().contains(day));
        }
        // The ids of these catalog constants are loaded as day ids, next to days 1 and 30.
        int[] lists = {ActionCatalog.ActionListOne.getDayId(), ActionCatalog.ActionListSix.getDayId(),
                ActionCatalog.Action1.id(), ActionCatalog.Action8.id(), 1, 30};
        for (int id : lists) {
            ActionCatalog catalog = ActionLoader.loadCatalog(id);
            ActionItem[] actions = catalog.getActions();
            assertNotNull(actions);
            assertEquals(actions.length, catalog.getCounts().length);
            Set<Integer> ids = new HashSet<>();
            for (int i = 0; i < actions.length; i++) {
                // HashSet.add returns false for an id already seen, so a repeated action fails
                // here.
                assertTrue(ids.add(actions[i].getId()));
                assertTrue(catalog.getCounts()[i] > 0);
            }
        }
        // Day 0 lies outside the plan, yet it still yields a catalog, one without actions.
        assertNull(ActionLoader.loadCatalog(0).getActions());
        assertEquals(64, ActionRepository.findById(64).getId());
    }
}
