/*
 * Checks that the step history screen groups past daily records into weeks that start on Sunday.
 * Weeks and the days inside them are listed newest first, today is left out, and rows are marked
 * by their step counts. The test pins the zone to New York, starts the step engine with the phone
 * clock set days back, restores the clock, writes records straight to StepDatabase and reads the
 * result from the ExpandableListView adapter.
 */
package slim.female.fitness.workout.steps;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obbetix.base.TimeUtils;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import slim.female.fitness.workout.R;

/**
 * BootClock reads the phone's clock, which the test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.biz.adlibs.BootClock")
public class StepHistoryTest {
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        // Put back after the test because the zone is set for the whole JVM.
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void theHistoryListsPastDaysInSundayStartedWeeksNewestFirst() throws Exception {
        // West of Greenwich the UTC midnight of a day key falls on the local day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        long today = TimeUtils.toLocalDay(System.currentTimeMillis());
        // Day 3 since the epoch was a Sunday.
        long sunday = today - 8 - Math.floorMod(today - 8 - 3, 7);
        // The step engine first started on the phone's clock sixteen days and more ago, then
        // the clock reached today.
        SystemClock.setCurrentTimeMillis((sunday - 2) * StepTestSupport.DAY);
        new StepTestSupport(RuntimeEnvironment.getApplication()).restartCounter();
        // Back to the real time, so the screen sees today's date.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        StepDatabase database = new StepDatabase();
        // These records fall in the weeks starting sunday − 7, sunday and sunday + 7; today's
        // record must not be listed.
        database.saveRecord(new StepRecord(sunday - 1, 12000, 0));
        database.saveRecord(new StepRecord(sunday, 3000, 0));
        database.saveRecord(new StepRecord(sunday + 1, 11000, 0));
        database.saveRecord(new StepRecord(sunday + 7, 500, 0));
        database.saveRecord(new StepRecord(today, 900, 0));

        StepHistoryActivity history = Robolectric.buildActivity(StepHistoryActivity.class).setup().get();
        StepTestSupport.idle();
        ExpandableListView list = history.findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(3, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals(sunday + 7, ((StepRecord) adapter.getChild(0, 0)).getDate());
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals(sunday + 1, ((StepRecord) adapter.getChild(1, 0)).getDate());
        assertEquals(sunday, ((StepRecord) adapter.getChild(1, 1)).getDate());
        assertEquals(sunday - 1, ((StepRecord) adapter.getChild(2, 0)).getDate());

        View met = adapter.getChildView(1, 0, false, null, list);
        assertEquals("11000", ((TextView) met.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, met.findViewById(R.id.icon).getVisibility());
        // Same layout and row type; only the step count differs, 3000 against 11000, and this row
        // is the last child of its group.
        View missed = adapter.getChildView(1, 1, true, null, list);
        assertEquals(View.GONE, missed.findViewById(R.id.icon).getVisibility());
    }
}
