/*
 * Robolectric tests of the 30-day plan as a user moves through it: opening a day from the plan
 * tab, running its workout to the end, finishing a rest day, and a locked day refusing to start.
 * Progress lives in the WorkoutProgress singleton. freshPlan resets it before each test, puts day
 * 1 back at its first action and clears any rest start, so test order does not matter. Each screen
 * is built from the intent the previous one started, read through its shadow. The paused main
 * looper moves only when idleFor is called. BodyPartWorkoutTest reuses these helpers.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import slim.female.fitness.workout.excercise.ExerciseActivity;
import slim.female.fitness.workout.excercise.ExerciseAdFragment;
import slim.female.fitness.workout.excercise.WorkoutProgress;

/**
 * The 30-day plan as a user goes through it: the plan tab, a day, its workout and the rest days.
 */
@RunWith(RobolectricTestRunner.class)
public class DayFlowTest {

    @Before
    public void freshPlan() {
        WorkoutProgress.getInstance().resetProgress();
        WorkoutProgress.getInstance().setDayId(1, 0);
        WorkoutProgress.getInstance().clearRestStart();
    }

    /**
     * Robolectric's paused looper runs only the work that falls due within this span of simulated
     * time, so timers and delayed posts in the screens fire only when a test calls this.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper a second at a time until the player shows its completion page.
     */
    static void runToCompletionPage(FragmentActivity player) {
        // Caps the wait at 3600 simulated seconds, one hour. A player that never reaches its end
        // fails with an error instead of looping forever.
        for (int second = 0; second < 3600; second++) {
            if (player.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof ExerciseAdFragment)) {
                // A short extra idle lets the completion page finish attaching before callers
                // click its buttons.
                idleFor(100);
                return;
            }
            idleFor(1000);
        }
        throw new AssertionError("the workout did not end");
    }

    /**
     * Matches rows by their exact "Day N" title among the rows the RecyclerView currently has as
     * children. Rows that were never laid out are not children, so only days near the top can be
     * found.
     */
    private static View dayRow(RecyclerView list, int day) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            if (title != null && title.getText().toString().equals("Day " + day)) {
                return row;
            }
        }
        throw new AssertionError("no row for day " + day);
    }

    /**
     * Hosts WorkoutProgressFragment by itself in a plain AppCompatActivity. The app theme is set
     * before setup so the activity's views are created with it. commitNow attaches the fragment at
     * once rather than on a later looper pass.
     */
    private static ActivityController<AppCompatActivity> planTab() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.WorkoutFitFemale);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WorkoutProgressFragment()).commitNow();
        idleFor(100);
        return controller;
    }

    @Test
    public void dayOneFromThePlanTabRunsToTheEndAndUnlocksDayTwo() {
        ActivityController<AppCompatActivity> tab = planTab();
        RecyclerView list = tab.get().findViewById(R.id.workout_recycler_view);
        // Before the run, day 2's status icon is visible. After the run the test expects day 1's
        // icon and day 2's progress container instead.
        assertEquals(View.VISIBLE, dayRow(list, 2).findViewById(R.id.status_icon).getVisibility());

        dayRow(list, 1).performClick();
        Intent dayIntent = shadowOf(tab.get()).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), dayIntent.getComponent().getClassName());
        DayActivity day = Robolectric.buildActivity(DayActivity.class, dayIntent).setup().get();
        day.findViewById(R.id.day_favorite).performClick();
        Intent playerIntent = shadowOf(day).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), playerIntent.getComponent().getClassName());

        ExerciseActivity player = Robolectric.buildActivity(ExerciseActivity.class, playerIntent).setup().get();
        runToCompletionPage(player);
        player.findViewById(R.id.btn_close).performClick();
        idleFor(100);
        assertTrue(player.isFinishing());
        assertTrue(day.isFinishing());

        assertEquals(1, WorkoutProgress.getInstance().getCurrDayIndex());
        // Pausing and resuming the host is how the tab picks up the progress changed by the
        // workout.
        tab.pause().resume();
        idleFor(100);
        // With one day done, the header reads 30 − 1 = 29 days left.
        assertEquals("29 days left", ((TextView) tab.get().findViewById(R.id.days_left)).getText().toString());
        assertEquals(View.VISIBLE, dayRow(list, 1).findViewById(R.id.status_icon).getVisibility());
        assertEquals(View.VISIBLE, dayRow(list, 2).findViewById(R.id.progress_container).getVisibility());
        // Day 2 is opened straight from an intent, with day 1's activity as context, to check that
        // its start button is now activated.
        DayActivity dayTwo = Robolectric.buildActivity(DayActivity.class,
                DayActivity.createIntent(day, 0, 2)).setup().get();
        assertTrue(dayTwo.findViewById(R.id.day_favorite).isActivated());
    }

    @Test
    public void finishingTheRestDayMovesThePlanOn() {
        // Setting the index to 3 makes day 4, opened below, the current day of the plan.
        WorkoutProgress.getInstance().setCurrDayIndex(3);
        DayActivity rest = Robolectric.buildActivity(DayActivity.class,
                DayActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 4)).setup().get();

        // On this rest day the day_exercise view completes the day: the screen closes and the
        // index moves from 3 to 4 without any player being started.
        rest.findViewById(R.id.day_exercise).performClick();

        assertTrue(rest.isFinishing());
        assertEquals(4, WorkoutProgress.getInstance().getCurrDayIndex());
    }

    @Test
    public void aLockedDayShowsTheUnlockDialogInsteadOfStarting() {
        // Day 3 cannot be reached from the fresh plan, so the dialog already shows during setup,
        // before any click.
        DayActivity locked = Robolectric.buildActivity(DayActivity.class,
                DayActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 3)).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        assertTrue(first.isShowing());
        first.findViewById(R.id.ok).performClick();
        assertFalse(first.isShowing());

        View start = locked.findViewById(R.id.day_favorite);
        assertFalse(start.isActivated());
        start.performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clicking the inactive start button brings up a new dialog rather than the dismissed one,
        // and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog() != first);
        assertNull(shadowOf((Activity) locked).getNextStartedActivity());
    }
}
