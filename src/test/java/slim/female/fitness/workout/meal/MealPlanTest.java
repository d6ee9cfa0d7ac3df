/*
 * Opens the 30-day meal plan list, steps into the third day and checks that the vegetarian switch
 * changes the four meal texts and that the regular switch restores them. A second test checks that
 * loading a diet under Japanese gives the same meal as under English. The JVM default locale is
 * changed by the tests, so it is saved per instance and restored after each test.
 */
package slim.female.fitness.workout.meal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slim.female.fitness.workout.R;

@RunWith(RobolectricTestRunner.class)
public class MealPlanTest {
    /**
     * Captured when the test instance is created, before any test sets Locale.setDefault.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Joins the four meal texts with '|' into one string, so two states of the screen can be
     * compared with a single equals; each text must begin with the bullet prefix.
     */
    private static String meals(DailyDietActivity activity) {
        int[] ids = {R.id.meal_one, R.id.meal_two, R.id.meal_three, R.id.meal_four};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            String text = ((TextView) activity.findViewById(id)).getText().toString();
            assertTrue(text.startsWith("\u25B8 "));
            sb.append(text).append('|');
        }
        return sb.toString();
    }

    @Test
    public void planOpensADayWithFourMealsAndTheVegetarianSwitchChangesThem() {
        MealplanActivity plan = Robolectric.buildActivity(MealplanActivity.class).setup().get();
        RecyclerView list = plan.findViewById(R.id.mealplan_list);
        // The list is filled on the main looper, so it is idled before the item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, list.getAdapter().getItemCount());

        // Adapter position 2 is zero-based, which is why the opened day is titled "Day 3".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(DailyDietActivity.class.getName(), intent.getComponent().getClassName());

        DailyDietActivity day = Robolectric.buildActivity(DailyDietActivity.class, intent).setup().get();
        assertEquals("Day 3", ((TextView) day.findViewById(R.id.header_title)).getText().toString());
        String regular = meals(day);
        day.findViewById(R.id.type_vegetarian).performClick();
        String vegetarian = meals(day);
        assertNotEquals(regular, vegetarian);
        // Going back to regular must give exactly the first texts, not a third set.
        day.findViewById(R.id.type_regular).performClick();
        assertEquals(regular, meals(day));
    }

    @Test
    public void aLanguageWithoutDietFilesFallsBackToEnglish() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        // Identical arguments are used under both locales, so only the language differs between
        // the two loads.
        DietPlan english = DailyDietActivity.loadDiet(RuntimeEnvironment.getApplication(), true, 4);
        Locale.setDefault(Locale.JAPANESE);
        DietPlan japanese = DailyDietActivity.loadDiet(RuntimeEnvironment.getApplication(), true, 4);
        assertEquals(english.getMealTwo(), japanese.getMealTwo());
    }
}
