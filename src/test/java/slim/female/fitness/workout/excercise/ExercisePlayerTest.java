/*
 * Drives the exercise player through Robolectric with the main looper's clock advanced by hand.
 * The tests cover the quit dialog on back, the debug override of a repeat count, the first spoken
 * cue waiting for text-to-speech to initialise, a held prepare page surviving pause and resume,
 * and the day-thirty completion being spoken once across repeated resumes. Every test starts from
 * reset progress on day 1, action 0, because the progress singleton outlives each test.
 */
package slim.female.fitness.workout.excercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.biz.adlibs.AdManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionLoader;

@RunWith(RobolectricTestRunner.class)
public class ExercisePlayerTest {

    @Before
    public void freshPlan() {
        // The progress singleton keeps state between tests, so it is reset and pointed at day 1,
        // action 0, before each one.
        WorkoutProgress.getInstance().resetProgress();
        WorkoutProgress.getInstance().setDayId(1, 0);
    }

    private static void idleFor(long millis) {
        // Runs the main looper's posted tasks while moving its clock forward, which is what lets
        // the player's timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog pressBack(ExerciseActivity player) {
        // The back press must open a dialog, and the latest one shown is returned so that its
        // buttons can be pressed.
        player.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOnAPlayerPageAsksToQuitAndTheQuitButtonQuits() {
        ExerciseActivity player = Robolectric.buildActivity(ExerciseActivity.class,
                ExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0)).setup().get();
        // On to the exercise page after the 10 s prepare page.
        idleFor(11000);
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.replace_view) instanceof ExerciseFragment);

        // The positive button keeps the workout going: it closes the dialog and leaves the
        // activity running.
        AlertDialog dialog = pressBack(player);
        Button carryOn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Continue", carryOn.getText().toString());
        carryOn.performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertFalse(player.isFinishing());

        // A second back press opens a new dialog, and its negative button ends the activity.
        dialog = pressBack(player);
        Button quit = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Quit", quit.getText().toString());
        quit.performClick();
        idleFor(100);
        assertTrue(player.isFinishing());
    }

    @Test
    public void theDebugRepeatCountReplacesThePlannedOne() {
        ActionCatalog dayOne = ActionLoader.loadCatalog(1);
        // With no debug value set, the repeat count is the planned count for action 0.
        assertEquals(dayOne.getCounts()[0], ActionCatalog.getRepeatCount(dayOne, 0));
        DebugSetActionTimesActivity debug = Robolectric.buildActivity(DebugSetActionTimesActivity.class,
                DebugSetActionTimesActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();

        // Picking the second option stores 2 for action 0 and closes the debug screen, so both the
        // count and its "x 2" label follow that value.
        debug.findViewById(R.id.option_2).performClick();

        assertTrue(debug.isFinishing());
        assertEquals(2, ActionCatalog.getRepeatCount(dayOne, 0));
        assertEquals("x 2", ActionCatalog.getCountText(dayOne, 0));
    }

    // The coach starts afresh, as in a new process.
    private static void freshCoach() throws Exception {
        // The field is static, so it is read and cleared with a null target.
        Field coach = AdManager.class.getDeclaredField("instance");
        coach.setAccessible(true);
        coach.set(null, null);
    }

    @Test
    public void theFirstCueIsSpokenOnceTheVoiceIsReady() throws Exception {
        freshCoach();
        Robolectric.buildActivity(ExerciseActivity.class,
                ExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0)).setup();
        // Text-to-speech is not yet initialised, so nothing may be spoken even after the looper
        // runs.
        idleFor(100);
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(voice.getSpokenTextList().isEmpty());

        // The init callback is fired by hand with SUCCESS, and the queued first cue must be spoken
        // at that moment.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertTrue(voice.getSpokenTextList().get(0).startsWith("Ready to go. Next: "));
    }

    @Test
    public void aHeldPreparePageStaysHeldWhenThePlayerComesBack() {
        ActivityController<ExerciseActivity> player = Robolectric.buildActivity(ExerciseActivity.class,
                ExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 0)).setup();
        View toggle = player.get().findViewById(R.id.fragment_rest_toggle);
        // Holds the prepare page, then pauses and resumes the player and waits past the 10 s
        // countdown.
        toggle.performClick();
        player.pause().resume();
        idleFor(11000);
        assertFalse(toggle.isActivated());
        // The page has not moved on to the exercise, so the hold survived the resume.
        assertTrue(player.get().getSupportFragmentManager().findFragmentById(R.id.replace_view) instanceof RestFragment);

        // Released, then back pressed, so the quit dialog is open when the player is paused and
        // resumed.
        toggle.performClick();
        AlertDialog dialog = pressBack(player.get());
        player.pause().resume();
        idleFor(11000);
        // The dialog stays open and the prepare page stays in place, however long the clock runs
        // after the resume.
        assertTrue(dialog.isShowing());
        assertTrue(player.get().getSupportFragmentManager().findFragmentById(R.id.replace_view) instanceof RestFragment);
    }

    @Test
    public void theLastActionOfDayThirtyCompletesOnceHoweverOftenThePlayerComesBack() throws Exception {
        freshCoach();
        ActionCatalog dayThirty = ActionLoader.loadCatalog(30);
        int last = dayThirty.getActions().length - 1;
        // Progress is placed on plan index 29 and on the last action of day 30, so finishing this
        // action completes the plan.
        WorkoutProgress.getInstance().setCurrDayIndex(29);
        WorkoutProgress.getInstance().setDayId(30, last);
        ActivityController<ExerciseActivity> player = Robolectric.buildActivity(ExerciseActivity.class,
                ExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), 30, 0)).setup();
        idleFor(11000);
        // The page's private countdown is read reflectively, and the looper is advanced 100 ms at
        // a time until the countdown reports that it has finished.
        Field timer = ExerciseFragment.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Object page = player.get().getSupportFragmentManager().findFragmentById(R.id.replace_view);
        while (!((CountdownTimer) timer.get(page)).isFinished()) {
            idleFor(100);
        }

        // Left before the second after the last count is over, then back twice.
        player.pause().resume().pause().resume();
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Speaking can start only once init is fired, so every queued cue from the resumes is
        // heard now, and the completion text must appear exactly once.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String done = player.get().getString(R.string.plan_workout_done);
        assertEquals(1, Collections.frequency(voice.getSpokenTextList(), done));
    }
}
