/*
 * Robolectric tests for one body-part workout from the first action list. One test goes from the
 * list screen through the player to the completion page, then checks that closing it finishes both
 * screens. The other checks that the player still shows a WorkoutFragment after the activity is
 * recreated. Both first set this list's saved position to 0 in the process-wide WorkoutProgress
 * singleton, so earlier tests cannot leave the player partway through. Looper driving is borrowed
 * from DayFlowTest.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.excercise.special.SpecialExerciseActivity;
import slim.female.fitness.workout.excercise.special.WorkoutFragment;

@RunWith(RobolectricTestRunner.class)
public class BodyPartWorkoutTest {

    @Test
    public void aBodyPartWorkoutRunsToItsCompletionPage() {
        int legs = ActionCatalog.ActionListOne.getDayId();
        // Starting at position 0 means the run passes every action in the list before it reaches
        // the completion page.
        WorkoutProgress.getInstance().setDayId(legs, 0);
        SpecialActivity list = Robolectric.buildActivity(SpecialActivity.class,
                SpecialActivity.createIntent(RuntimeEnvironment.getApplication(), 0, legs)).setup().get();
        RecyclerView actions = list.findViewById(R.id.dayList);
        assertEquals(11, actions.getAdapter().getItemCount());

        list.findViewById(R.id.exerciseButton).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecialExerciseActivity.class.getName(), intent.getComponent().getClassName());
        SpecialExerciseActivity player = Robolectric.buildActivity(SpecialExerciseActivity.class, intent)
                .setup().get();
        DayFlowTest.runToCompletionPage(player);

        // After a full run, the saved position for the list must be 0 again, so a finished workout
        // starts over the next time.
        assertEquals(0, WorkoutProgress.getInstance().getDayId(legs));
        player.findViewById(R.id.btn_close).performClick();
        DayFlowTest.idleFor(100);
        assertTrue(player.isFinishing());
        // Closing the completion page must finish the list screen that started the player, not
        // only the player itself.
        assertTrue(list.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsTheWorkoutPage() {
        int legs = ActionCatalog.ActionListOne.getDayId();
        WorkoutProgress.getInstance().setDayId(legs, 0);
        ActivityController<SpecialExerciseActivity> player = Robolectric.buildActivity(SpecialExerciseActivity.class,
                SpecialExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), legs, 0)).setup();
        // Advances simulated time by 11 seconds, so the recreate happens while the workout is
        // under way rather than right after setup.
        DayFlowTest.idleFor(11000);

        player.recreate();
        // Gives the recreated activity a short idle to restore its fragments before the content
        // container is checked.
        DayFlowTest.idleFor(100);

        assertTrue(player.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof WorkoutFragment);
    }
}
