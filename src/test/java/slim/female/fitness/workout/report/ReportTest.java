/*
 * Seeds workout and step records into the app's databases and checks the weekly report and the
 * history built from them. Before each test, the install time and step start are set three weeks
 * back through shared preferences, the version tracker's static cache and the progress singleton
 * are cleared, and both screens then load asynchronously. await polls for the loaded state while
 * idling the main looper. Days are counted as local epoch-day numbers, so today - i is i days ago.
 */
package slim.female.fitness.workout.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.biz.adlibs.ExerciseDao;
import com.biz.adlibs.StepDatabase;
import com.obbetix.base.AppVersionTracker;
import com.obbetix.base.PrefsHelper;
import com.obbetix.base.TimeUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.excercise.Progress;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.steps.StepRecord;

/**
 * The reports over made-up workout and step records of an app installed three weeks ago.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * A day number, which the tests subtract from and group into weeks.
     */
    private final long today = TimeUtils.toLocalDay(System.currentTimeMillis());

    /**
     * The app was installed three weeks ago, and the step engine started then; the progress holder
     * starts afresh as in a new process.
     */
    @Before
    public void installedThreeWeeksAgo() throws Exception {
        long installed = System.currentTimeMillis() - 21 * DAY;
        Context context = RuntimeEnvironment.getApplication();
        // The versions file is cleared and the install time is stored under version key "1",
        // leaving one installed version.
        context.getSharedPreferences("app_versions_sp", Context.MODE_PRIVATE).edit().clear()
                .putLong("1", installed).commit();
        // The tracker caches versions in a static field, so it is nulled to force a reread of the
        // preferences just written.
        Field versions = AppVersionTracker.class.getDeclaredField("versions");
        versions.setAccessible(true);
        versions.set(null, null);
        PrefsHelper.getPrefs().edit().putLong("step_boot_millis", installed).commit();
        // The holder's static instance is replaced with a new WorkoutProgress, so state from
        // earlier tests does not carry over.
        Field holder = Class.forName(WorkoutProgress.class.getName() + "$InstanceHolder").getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, new WorkoutProgress());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // that results posted from background loading are applied.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("loaded", done.getAsBoolean());
    }

    @Test
    public void theWeeklyReportSumsTheLastSevenDaysOfWorkoutsAndSteps() throws Exception {
        long totalTime = 0;
        int totalSteps = 0;
        for (int i = 0; i < 7; i++) {
            // Day i back gets (i + 1) minutes and (i + 1) × 1000 steps, so over i = 0..6 the
            // totals are 28 minutes (1,680,000 ms) and 28,000 steps.
            ExerciseDao.saveExercise(new Progress(today - i, (i + 1) * 60000L));
            StepDatabase.saveStep(new StepRecord(today - i, (i + 1) * 1000, 0));
            totalTime += (i + 1) * 60000L;
            totalSteps += (i + 1) * 1000;
        }
        // A day before the week counts in neither total.
        ExerciseDao.saveExercise(new Progress(today - 7, 3600000L));
        StepDatabase.saveStep(new StepRecord(today - 7, 9000, 0));

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TextView time = screen.findViewById(R.id.tv_report_total_time);
        // The total-time label is empty until loading finishes, so a non-empty text marks the
        // report as ready.
        await(() -> time.getText().length() > 0);

        assertEquals(TimeUtils.formatDuration(totalTime), time.getText().toString());
        assertEquals(String.valueOf(totalSteps),
                ((TextView) screen.findViewById(R.id.tv_report_total_steps)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.rv_report);
        // One row for each of the seven days.
        assertEquals(7, rows.getAdapter().getItemCount());
        // Newest first: today's row shows today's workout and steps.
        TextView firstSteps = rows.getChildAt(0).findViewById(R.id.steps_text);
        // Today is day i = 0, which gets 1000 steps.
        assertEquals("1000", firstSteps.getText().toString());
    }

    private ExpandableListView openHistory() throws Exception {
        ReportHistoryActivity screen = Robolectric.buildActivity(ReportHistoryActivity.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.report_list);
        // Loading ends with either the list or the empty view made visible, so waiting on either
        // one catches both outcomes.
        await(() -> list.getVisibility() == View.VISIBLE || screen.findViewById(R.id.empty_report).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Without step records the history still lists the workouts; with them it lists every day of
     * the workout period in Sunday-started weeks, newest first, with each day's steps.
     */
    @Test
    public void theHistoryListsWeeksNewestFirstWithAndWithoutSteps() throws Exception {
        // A single workout 15 days back and no steps must already produce a visible list.
        ExerciseDao.saveExercise(new Progress(today - 15, 600000L));
        assertEquals(View.VISIBLE, openHistory().getVisibility());

        for (int i = 0; i < 7; i++) {
            StepDatabase.saveStep(new StepRecord(today - i, 100 + i, 0));
        }
        ExpandableListView list = openHistory();
        assertEquals(View.VISIBLE, list.getVisibility());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Starting at Long.MAX_VALUE lets the first group and the first day pass the ordering
        // checks.
        long newer = Long.MAX_VALUE;
        long previousWeek = Long.MAX_VALUE;
        int days = 0;
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            List<ReportItemBean> items = ((WeeklyReportBuilder.ReportWeekItem) adapter.getGroup(group)).getItems();
            // Epoch day 3 was a Sunday; each group is one Sunday-to-Saturday week, newer weeks first.
            long week = (items.get(0).getDate() + 4) / 7;
            // Weeks are numbered by (date + 4) / 7: Saturday, day 2, gives 0 and Sunday, day 3,
            // gives 1, so each group must hold one Sunday-started week and groups must come newest
            // first.
            assertTrue(week < previousWeek);
            previousWeek = week;
            for (ReportItemBean item : items) {
                assertEquals(week, (item.getDate() + 4) / 7);
                assertTrue(item.getDate() < newer);
                newer = item.getDate();
                // Only the day 15 back carries workout time, and every other day reports 0.
                assertEquals(item.getDate() == today - 15 ? 600000L : 0L, item.getWorkoutTime());
                // Steps exist for the last seven days only, at 100 + days back, so yesterday shows
                // 101.
                assertEquals(today - item.getDate() < 7 ? 100 + today - item.getDate() : 0, item.getSteps());
                days++;
            }
        }
        assertEquals(today, ((WeeklyReportBuilder.ReportWeekItem) adapter.getGroup(0)).getItems().get(0).getDate());
        // The history runs from the install day, 21 days back, through today inclusive, which
        // makes 22 days.
        assertEquals(22, days);
    }

    /**
     * Version 9 was installed three weeks ago and version 10 a week ago: the history still starts
     * at the install.
     */
    @Test
    public void anUpgradeKeepsTheHistoryFromTheInstall() throws Exception {
        // Two version keys replace the single install entry. The earlier one, 21 days back, must
        // set the start of the history.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_versions_sp", Context.MODE_PRIVATE).edit().clear()
                .putLong("9", System.currentTimeMillis() - 21 * DAY).putLong("10", System.currentTimeMillis() - 7 * DAY).commit();
        ExpandableListAdapter adapter = openHistory().getExpandableListAdapter();
        List<ReportItemBean> oldest = ((WeeklyReportBuilder.ReportWeekItem) adapter.getGroup(adapter.getGroupCount() - 1)).getItems();
        // The last item of the oldest group is the earliest day shown.
        assertEquals(today - 21, oldest.get(oldest.size() - 1).getDate());
    }
}
