/*
 * Robolectric tests for the debug menu and two of its screens. The menu's three buttons each start
 * their own screen. The reminder screen lists one row per registered reminder type and posts a
 * notification as soon as a row is clicked. The volcano screen hands the entry value it was
 * created with to DailyPartActivity. Each test builds its activity directly and reads started
 * intents and posted notifications through Robolectric shadows.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.obbetix.volcano.ui.DailyPartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slim.female.fitness.workout.excercise.DebugSetActionTimesActivity;
import slim.female.fitness.workout.reminder.notification.ReminderRegistry;

/**
 * The debug menu opens its three screens, and each of those does its one thing.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void theMenuOpensItsScreens() {
        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class).setup().get();
        int[] buttons = {R.id.set_action_times, R.id.reminder, R.id.volcano};
        Class<?>[] screens = {DebugSetActionTimesActivity.class, ReminderDebugActivity.class, DebugVolcanoActivity.class};
        // Buttons and expected screens are paired by index. getNextStartedActivity removes each
        // intent it returns, so every click is checked against its own start and not an earlier
        // one.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theReminderScreenPostsEachReminderNow() {
        ReminderDebugActivity screen = Robolectric.buildActivity(ReminderDebugActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.reminder_debug_list);
        // The row count must equal the number of type ids in ReminderRegistry: one row per type,
        // no headers.
        assertEquals(ReminderRegistry.getTypeIds().size(), list.getChildCount());

        list.getChildAt(0).performClick();
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clicking the first row must post under notification id 88 right away, with no scheduling
        // step in between.
        assertNotNull(shadowOf(manager).getNotification(88));
    }

    @Test
    public void theVolcanoScreenOpensTheChargingScreenWithItsEntry() {
        Intent intent = DebugVolcanoActivity.createIntent(RuntimeEnvironment.getApplication(), 3);
        DebugVolcanoActivity screen = Robolectric.buildActivity(DebugVolcanoActivity.class, intent).setup().get();
        screen.findViewById(R.id.open_volcano).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DailyPartActivity.class.getName(), next.getComponent().getClassName());
        // The 3 given to createIntent must reach the started intent unchanged. The default of 0
        // makes a missing extra fail the check.
        assertEquals(3, next.getIntExtra("entry", 0));
    }
}
