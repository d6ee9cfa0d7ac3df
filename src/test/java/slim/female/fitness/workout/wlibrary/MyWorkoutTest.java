/*
 * Covers user-made workouts end to end under Robolectric. The list screen creates a named workout,
 * the library and action picker store a chosen count per action, the preview lists the picked
 * actions, and MyWorkoutExerciseActivity plays them. Counts are checked both on screen and through
 * WorkoutProgressStore, keyed by workout id, the STOMACH catalog and action id. Each screen is
 * reached by taking the intent the previous screen started, from the shadow application or
 * activity, and building the next activity from it. Each step therefore depends on the click
 * before it having started that activity.
 */
package slim.female.fitness.workout.wlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static slim.female.fitness.workout.wlibrary.WorkoutLibraryTest.rowWithText;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.WorkoutProgressStore;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionRepository;
import slim.female.fitness.workout.excercise.ExerciseAdFragment;
import slim.female.fitness.workout.wlibrary.excercise.ExerciseFragment;
import slim.female.fitness.workout.wlibrary.excercise.MyWorkoutExerciseActivity;

/**
 * The user's own workouts: creating one, picking its actions and counts, its preview and its
 * player.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutTest {

    /**
     * Loaded once for the class; indexes 0 and 3 are the rows used below, and index 3 shows as a
     * time in the preview.
     */
    private static final ActionItem[] STOMACH_ACTIONS = ActionLoader.loadCatalog(ActionCatalog.STOMACH).getActions();

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View child(View row, int id) {
        return row.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A preview opens with catalog 0 and no name; otherwise the Stomach catalog is opened by id
     * and name. The 0 after the workout id is passed in both modes.
     */
    private static MyWorkoutActionListActivity openActions(int workoutId, boolean preview) {
        return Robolectric.buildActivity(MyWorkoutActionListActivity.class,
                MyWorkoutActionListActivity.createIntent(RuntimeEnvironment.getApplication(), workoutId, 0,
                        preview ? 0 : ActionCatalog.STOMACH, preview ? null : "Stomach", preview)).setup().get();
    }

    /**
     * Rows are located by the action's display name, not by list position.
     */
    private static View actionRow(MyWorkoutActionListActivity screen, int index) {
        RecyclerView list = screen.findViewById(R.id.actionList);
        return rowWithText(list, screen.getString(STOMACH_ACTIONS[index].getNameRes()));
    }

    /**
     * WorkoutProgress here is this package's type, not the excercise one used in the first test;
     * when nothing is stored the count reads as 0.
     */
    private static int storedCount(int workoutId, int index) {
        List<WorkoutProgress> stored = WorkoutProgressStore.queryProgress(workoutId, ActionCatalog.STOMACH,
                STOMACH_ACTIONS[index].getId());
        return stored.isEmpty() ? 0 : stored.get(0).getCount();
    }

    /**
     * Advances one simulated second at a time, up to 3600, until an ExerciseAdFragment is
     * attached, which marks the end page; a run longer than an hour fails the test.
     */
    private static MyWorkoutExerciseActivity runToCompletionPage(Intent intent) {
        MyWorkoutExerciseActivity player = Robolectric.buildActivity(MyWorkoutExerciseActivity.class, intent)
                .setup().get();
        for (int second = 0; second < 3600; second++) {
            if (player.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof ExerciseAdFragment)) {
                return player;
            }
            idleFor(1000);
        }
        throw new AssertionError("the workout did not end");
    }

    @Test
    public void aNewWorkoutGetsTwoActionsAndRunsToTheEnd() {
        MyWorkoutActivity workouts = Robolectric.buildActivity(MyWorkoutActivity.class,
                MyWorkoutActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // A first opening shows a prompt, which the test closes before adding a workout.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();

        workouts.findViewById(R.id.my_workout_add).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.workout_name_input)).setText("Morning");
        // The positive button adds the workout under the typed name.
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = workouts.findViewById(R.id.my_workout_recycler);
        rowWithText(list, "Morning").performClick();
        Intent libraries = shadowOf(workouts).getNextStartedActivity();
        assertEquals(MyWorkoutListActivity.class.getName(), libraries.getComponent().getClassName());
        // The new workout's id, used later to check the start intent.
        int workoutId = libraries.getIntExtra("workout_id", 0);

        MyWorkoutListActivity librariesScreen = Robolectric.buildActivity(MyWorkoutListActivity.class, libraries)
                .setup().get();
        rowWithText(librariesScreen.findViewById(R.id.recycler_view), "Stomach").performClick();
        MyWorkoutActionListActivity picker = Robolectric.buildActivity(MyWorkoutActionListActivity.class,
                shadowOf(librariesScreen).getNextStartedActivity()).setup().get();
        View first = actionRow(picker, 0);
        child(first, R.id.itemActionSelector).performClick();
        child(first, R.id.plusButton).performClick();
        child(first, R.id.plusButton).performClick();
        // Selecting sets the count to 10, and each plus press adds one: 10 + 2 = 12.
        assertEquals("x 12", text(first, R.id.descText));
        View timed = actionRow(picker, 3);
        child(timed, R.id.itemActionSelector).performClick();
        for (int i = 0; i < 5; i++) {
            child(timed, R.id.minusButton).performClick();
        }
        // Five minus presses bring the timed action to 55.
        assertEquals("x 55", text(timed, R.id.descText));

        picker.findViewById(R.id.modeToggle).performClick();
        // The toggle closes the picker and starts the preview, whose intent is the next started
        // activity.
        assertTrue(picker.isFinishing());
        MyWorkoutActionListActivity preview = Robolectric.buildActivity(MyWorkoutActionListActivity.class,
                nextStarted()).setup().get();
        RecyclerView planned = preview.findViewById(R.id.actionList);
        // Two picked actions give three items, one more than the actions, as 40 actions give 41
        // items in the preview test.
        assertEquals(3, planned.getAdapter().getItemCount());
        assertEquals("x 12", text(actionRow(preview, 0), R.id.descText));
        // The timed action shows as minutes and seconds in the preview, but as x 55 in the picker.
        assertEquals("00:55", text(actionRow(preview, 3), R.id.descText));

        preview.findViewById(R.id.startButton).performClick();
        Intent start = shadowOf(preview).getNextStartedActivity();
        // The player is started with the workout id as its day_id.
        assertEquals(workoutId, start.getIntExtra("day_id", 0));
        MyWorkoutExerciseActivity player = runToCompletionPage(start);
        // This is the excercise package's WorkoutProgress, separate from the one storedCount
        // reads.
        assertEquals(0, slim.female.fitness.workout.excercise.WorkoutProgress.getInstance()
                .getDayId(workoutId + 100));
        player.findViewById(R.id.btn_close).performClick();
        assertTrue(player.isFinishing());

        // Counts the dialogs shown so far, so the check below proves that reopening shows no new
        // dialog, unlike the first opening.
        int shownDialogs = ShadowDialog.getShownDialogs().size();
        MyWorkoutActivity reopened = Robolectric.buildActivity(MyWorkoutActivity.class,
                MyWorkoutActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        assertEquals(shownDialogs, ShadowDialog.getShownDialogs().size());
        rowWithText(reopened.findViewById(R.id.my_workout_recycler), "Morning").performClick();
        // An existing workout now opens in preview mode.
        assertTrue(shadowOf(reopened).getNextStartedActivity().getBooleanExtra("is_preview", false));
    }

    @Test
    public void countsStayWithinTheirBounds() {
        MyWorkoutActionListActivity picker = openActions(1, false);
        View reps = actionRow(picker, 0);
        child(reps, R.id.plusButton).performClick();
        // A plus press on an unselected action only shows a toast and stores nothing.
        assertEquals(picker.getString(R.string.workout_none_workout), ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedCount(1, 0));

        child(reps, R.id.itemActionSelector).performClick();
        assertEquals(10, storedCount(1, 0));
        for (int i = 0; i < 15; i++) {
            child(reps, R.id.plusButton).performClick();
        }
        // 10 + 15 would be 25, but the count stops at 20.
        assertEquals(20, storedCount(1, 0));
        assertEquals("x 20", text(reps, R.id.descText));
        for (int i = 0; i < 25; i++) {
            child(reps, R.id.minusButton).performClick();
        }
        // 20 − 25 would be −5, but the count stops at 1.
        assertEquals(1, storedCount(1, 0));

        View seconds = actionRow(picker, 3);
        child(seconds, R.id.itemActionSelector).performClick();
        for (int i = 0; i < 250; i++) {
            child(seconds, R.id.plusButton).performClick();
        }
        // After 250 presses the timed count reads 300, its upper stop.
        assertEquals(300, storedCount(1, 3));

        child(seconds, R.id.itemActionSelector).performClick();
        // Pressing the selector again deselects the action, and the stored count reads 0.
        assertEquals(0, storedCount(1, 3));
    }

    @Test
    public void aPreviewListsEveryPickedAction() {
        for (int id = 1; id <= 40; id++) {
            // Forty actions, ids 1 to 40, each with count 10, stored under workout 2.
            WorkoutProgressStore.saveProgress(2, ActionCatalog.STOMACH, id, 10);
        }
        MyWorkoutActionListActivity preview = openActions(2, true);
        RecyclerView planned = preview.findViewById(R.id.actionList);
        assertEquals(41, planned.getAdapter().getItemCount());

        // Brings the far end of the list into view before searching for the row of action 40.
        planned.scrollToPosition(39);
        rowWithText(planned, preview.getString(ActionRepository.findById(40).getNameRes()));
    }

    @Test
    public void thePlayerPlaysTheWorkoutItIsStartedFor() {
        WorkoutProgressStore.saveProgress(3, ActionCatalog.STOMACH, STOMACH_ACTIONS[0].getId(), 10);
        WorkoutProgressStore.saveProgress(3, ActionCatalog.STOMACH, STOMACH_ACTIONS[1].getId(), 10);
        WorkoutProgressStore.saveProgress(4, ActionCatalog.STOMACH, STOMACH_ACTIONS[2].getId(), 10);

        for (int workoutId = 3; workoutId <= 4; workoutId++) {
            ActivityController<MyWorkoutExerciseActivity> controller = Robolectric.buildActivity(
                    MyWorkoutExerciseActivity.class,
                    MyWorkoutExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), workoutId, 0))
                    .setup();
            // Lets startup work run before the title is read.
            idleFor(100);
            MyWorkoutExerciseActivity player = controller.get();
            int index = workoutId == 3 ? 0 : 2;
            // The title is the position out of the workout's action count, then the action name:
            // workout 3 holds actions 0 and 1, workout 4 only action 2.
            String expected = (workoutId == 3 ? "1/2 " : "1/1 ") + player.getString(STOMACH_ACTIONS[index].getNameRes());
            assertEquals(expected, ((TextView) player.findViewById(R.id.title_text)).getText().toString());
            // Tears the first player down before the second one is built.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aRecreatedPlayerStaysOnItsPage() {
        WorkoutProgressStore.saveProgress(5, ActionCatalog.STOMACH, STOMACH_ACTIONS[0].getId(), 10);
        ActivityController<MyWorkoutExerciseActivity> controller = Robolectric.buildActivity(
                MyWorkoutExerciseActivity.class,
                MyWorkoutExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), 5, 0)).setup();
        // Skip moves from the opening page to the ExerciseFragment.
        controller.get().findViewById(R.id.skip_button).performClick();
        idleFor(100);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.replace_view)
                instanceof ExerciseFragment);

        // After recreation the player is expected back on the same page rather than starting over.
        controller.recreate();
        idleFor(100);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.replace_view)
                instanceof ExerciseFragment);
        controller.pause().stop().destroy();
    }
}
