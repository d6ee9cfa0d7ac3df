/*
 * Checks how the progress singleton advances the plan after a rest day. The test writes a
 * back-dated rest start time straight into the singleton's preferences, then calls updateProgress
 * and reads the current day index.
 */
package slim.female.fitness.workout.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutProgressTest {

    // The rest marker as DayActivity leaves it on a rest day, set the given hours back.
    private static void restStartedHoursAgo(int hours) throws Exception {
        // The preferences are a private field of the singleton, so they are read reflectively to
        // place the marker.
        Field field = WorkoutProgress.class.getDeclaredField("prefs");
        field.setAccessible(true);
        SharedPreferences prefs = (SharedPreferences) field.get(WorkoutProgress.getInstance());
        // The hour count is multiplied by a long, so the offset is computed without int overflow;
        // for example, 25 hours gives 90,000,000 ms.
        prefs.edit().putLong("rest_start_millis", System.currentTimeMillis() - hours * 3600000L).commit();
    }

    @Test
    public void aRestDayLeftForMoreThanADayMovesThePlanOnButAWorkoutDayDoesNot() throws Exception {
        WorkoutProgress progress = WorkoutProgress.getInstance();
        progress.resetProgress();
        progress.setCurrDayIndex(3);
        // A 23-hour-old marker is less than a day old, so index 3 stays where it is.
        restStartedHoursAgo(23);
        progress.updateProgress();
        assertEquals(3, progress.getCurrDayIndex());

        // At 25 hours the plan moves to index 4, and the rest is no longer reported as expired.
        restStartedHoursAgo(25);
        progress.updateProgress();
        assertEquals(4, progress.getCurrDayIndex());
        assertFalse(progress.isRestExpired());

        // The same old marker, set again on index 4, leaves the plan where it is.
        restStartedHoursAgo(25);
        progress.updateProgress();
        assertEquals(4, progress.getCurrDayIndex());
        assertFalse(progress.isRestExpired());
    }
}
