/*
 * Drives the workout library screens under Robolectric and checks three paths: a free body part
 * opens its action list, an opened action's banner runs beside a second live part screen, and a
 * locked part leads to the premium screen. Rows are found by searching a RecyclerView's laid-out
 * children for a TextView with the exact text, and then clicked. A click that starts another
 * screen is not followed: the test reads the recorded intent and builds that activity itself from
 * it. The banner test registers the test with the default EventBus to collect any
 * SubscriberExceptionEvent posted while both part screens run.
 */
package slim.female.fitness.workout.wlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.premium.PremiumActivity;

/**
 * The workout library: its body parts, a free part's actions and the premium gate.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutLibraryTest {
    /**
     * Filled by onSubscriberFailed only while the banner test is registered with EventBus; that
     * test requires it to stay empty.
     */
    private final List<SubscriberExceptionEvent> failures = new ArrayList<>();

    /**
     * The row of a list that shows the text, searched through the row's views.
     */
    static View rowWithText(RecyclerView list, String text) {
        // Runs pending main-looper work first so the list has laid out its rows. Only laid-out
        // rows are children, so a row scrolled off screen is not found and gives the
        // AssertionError below.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search of the view tree. A TextView counts only if its whole text equals the
     * given text, so "Stomach" does not match "Stomach Burn".
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready when it
     * is returned.
     */
    private static WlibraryActivity openLibrary() {
        return Robolectric.buildActivity(WlibraryActivity.class,
                WlibraryActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    }

    @Test
    public void aFreePartOpensWithItsActions() {
        WlibraryActivity library = openLibrary();
        RecyclerView parts = library.findViewById(R.id.library_recycler);

        rowWithText(parts, "Stomach").performClick();
        // Robolectric records the started intent without launching it, which is why the
        // PartActivity is built from that intent on the next line.
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(PartActivity.class.getName(), intent.getComponent().getClassName());
        PartActivity part = Robolectric.buildActivity(PartActivity.class, intent).setup().get();
        assertEquals("Stomach", ((TextView) part.findViewById(R.id.title_tv)).getText().toString());

        ActionItem[] actions = ActionLoader.loadCatalog(ActionCatalog.STOMACH).getActions();
        RecyclerView list = part.findViewById(R.id.action_list);
        // The adapter holds one item more than the catalog has actions; with 10 STOMACH actions it
        // must report 11.
        assertEquals(actions.length + 1, list.getAdapter().getItemCount());
        // Index 1 needs at least two actions in the STOMACH catalog, or the array access throws.
        String secondName = part.getString(actions[1].getNameRes());
        rowWithText(list, secondName).performClick();
        View overlay = part.findViewById(R.id.action_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(secondName, ((TextView) part.findViewById(R.id.name_view)).getText().toString());

        // Back hides the overlay instead of closing the screen; INVISIBLE, not GONE, is expected.
        part.onBackPressed();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Subscribe
    public void onSubscriberFailed(SubscriberExceptionEvent event) {
        failures.add(event);
    }

    @Test
    public void theBannerOfAnOpenedActionLeavesAFreeDayAlone() {
        // Registered before either screen is built, so failures during their creation and the
        // click are all collected.
        EventBus.getDefault().register(this);
        // A second part screen, titled Rest, stays alive for the whole test, so both screens are
        // running when the action is opened.
        ActivityController<PartActivity> freeDay = Robolectric.buildActivity(PartActivity.class,
                PartActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 4, "Rest")).setup();
        ActivityController<PartActivity> part = Robolectric.buildActivity(PartActivity.class,
                PartActivity.createIntent(RuntimeEnvironment.getApplication(), 0, ActionCatalog.STOMACH, "Stomach"))
                .setup();
        ActionItem first = ActionLoader.loadCatalog(ActionCatalog.STOMACH).getActions()[0];
        rowWithText(part.get().findViewById(R.id.action_list), part.get().getString(first.getNameRes())).performClick();
        // Lets the work posted by the click, including EventBus deliveries, run before the test
        // unregisters. Anything posted later is not collected.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        // Both screens are torn down before the checks. The banner is read from the destroyed
        // activity, which the controller still holds.
        part.pause().stop().destroy();
        freeDay.pause().stop().destroy();

        assertEquals(View.VISIBLE, part.get().findViewById(R.id.banner_container).getVisibility());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aLockedPartOpensPremium() {
        WlibraryActivity library = openLibrary();
        RecyclerView parts = library.findViewById(R.id.library_recycler);

        // Clicking the locked "Lower Body" row starts PremiumActivity rather than a PartActivity.
        rowWithText(parts, "Lower Body").performClick();

        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
    }
}
