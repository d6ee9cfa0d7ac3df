package slim.female.fitness.workout.wlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
     * The row of a list that shows the text, searched through the row's views.
     */
    static View rowWithText(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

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

    private static WlibraryActivity openLibrary() {
        return Robolectric.buildActivity(WlibraryActivity.class,
                WlibraryActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    }

    @Test
    public void aFreePartOpensWithItsActions() {
        WlibraryActivity library = openLibrary();
        RecyclerView parts = library.findViewById(R.id.library_recycler);

        rowWithText(parts, "Stomach").performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(PartActivity.class.getName(), intent.getComponent().getClassName());
        PartActivity part = Robolectric.buildActivity(PartActivity.class, intent).setup().get();
        assertEquals("Stomach", ((TextView) part.findViewById(R.id.title_tv)).getText().toString());

        ActionItem[] actions = ActionLoader.loadCatalog(ActionCatalog.STOMACH).getActions();
        RecyclerView list = part.findViewById(R.id.action_list);
        assertEquals(actions.length + 1, list.getAdapter().getItemCount());
        String secondName = part.getString(actions[1].getNameRes());
        rowWithText(list, secondName).performClick();
        View overlay = part.findViewById(R.id.action_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(secondName, ((TextView) part.findViewById(R.id.name_view)).getText().toString());

        part.onBackPressed();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void aLockedPartOpensPremium() {
        WlibraryActivity library = openLibrary();
        RecyclerView parts = library.findViewById(R.id.library_recycler);

        rowWithText(parts, "Lower Body").performClick();

        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
    }
}
