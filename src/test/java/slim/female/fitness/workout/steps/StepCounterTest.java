/*
 * Drives the step engine under Robolectric with a fake step-counter sensor. It checks that the
 * daily record grows with sensor totals, survives a restart of the engine, and is closed and
 * started afresh at local midnight. Each test restarts the StepCounter through StepTestSupport,
 * sends cumulative sensor totals and advances the main looper past the periodic save. The midnight
 * test moves the JVM default time zone so the local clock sits just before midnight, then fires
 * the alarm that MidnightAlarmService armed by starting DaemonService with the alarm's intent. The
 * default zone is shared by all code in the JVM, so it is put back after every test.
 */
package slim.female.fitness.workout.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obbetix.base.TimeUtils;
import com.xdandroid.hellodaemon.service.DaemonService;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import slim.female.fitness.workout.MidnightAlarmService;

@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {
    /**
     * Captured when JUnit builds the test instance, before any test body replaces the default
     * zone, so it holds the zone the test began with.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private StepTestSupport device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        device = new StepTestSupport(app);
    }

    @After
    public void tearDown() {
        // setLocalTime and shiftClock replace the JVM-wide default zone; without this restore the
        // altered zone would leak into later tests.
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void sensorStepsRaiseTodayAndSurviveARestart() throws Exception {
        StepCounter counter = device.restartCounter();
        assertEquals(0, counter.getCurrentRecord().getSteps());

        // On the first start the first reading only becomes the baseline.
        device.walkTo(5000);
        device.waitForSave();
        device.walkTo(5120);
        assertEquals(120, counter.getCurrentRecord().getSteps());
        device.waitForSave();

        counter = device.restartCounter();
        // A fresh engine reads today's 120 back from the saved record.
        assertEquals(120, counter.getCurrentRecord().getSteps());
        device.walkTo(5200);
        // The first reading after the restart, 5200, adds nothing yet.
        assertEquals(120, counter.getCurrentRecord().getSteps());
        device.waitForSave();
        device.walkTo(5230);
        device.waitForSave();
        // The 80 steps walked while the app was down count too.
        assertEquals(230, counter.getCurrentRecord().getSteps());
        // 120 + (5200 − 5120 = 80) + (5230 − 5200 = 30) = 230, and the stored row for today's
        // local day key holds the same total after the save.
        assertEquals(230, new StepDatabase().getRecord(TimeUtils.toLocalDay(System.currentTimeMillis())).getSteps());
    }

    @Test
    public void midnightClosesTheDayAndStartsANewRecord() throws Exception {
        // DAY − 60000 is 23:59:00 local time, one minute before midnight.
        setLocalTime(StepTestSupport.DAY - 60000);
        StepCounter counter = device.restartCounter();
        long day = TimeUtils.toLocalDay(System.currentTimeMillis());

        new MidnightAlarmService().rescheduleOnRestart(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = midnightAlarm(alarms);
        // Armed for one second past the coming local midnight, summer time included.
        assertEquals(1000, (alarm.triggerAtTime + TimeZone.getDefault().getOffset(alarm.triggerAtTime)) % StepTestSupport.DAY);
        assertEquals(day + 1, TimeUtils.toLocalDay(alarm.triggerAtTime));

        device.walkTo(5000);
        device.waitForSave();
        // 5000 is the baseline, so 5300 gives 300 steps for the day that is about to close.
        device.walkTo(5300);

        // Moves local time 62 s forward, from 23:59:00 to about 00:00:02 of the next day and past
        // the alarm at 00:00:01, while the system clock stays as it is.
        shiftClock(62000);
        fire(alarm);

        assertEquals(300, new StepDatabase().getRecord(day).getSteps());
        StepRecord today = counter.getCurrentRecord();
        assertEquals(day + 1, today.getDate());
        assertEquals(0, today.getSteps());
        assertNotNull(new StepDatabase().getRecord(day + 1));
        // Re-armed for the next midnight.
        ShadowAlarmManager.ScheduledAlarm next = midnightAlarm(alarms);
        assertEquals(day + 2, TimeUtils.toLocalDay(next.triggerAtTime));
        assertEquals(1000, (next.triggerAtTime + TimeZone.getDefault().getOffset(next.triggerAtTime)) % StepTestSupport.DAY);

        device.walkTo(5340);
        // The new day counts from the last reading of the old one: 5340 − 5300 = 40.
        assertEquals(40, counter.getCurrentRecord().getSteps());
    }

    /**
     * Moves the local clock to the given time of day by moving the zone, which keeps summer time
     * (an hour ahead of its standard time) from two months before today to two months after.
     */
    private static void setLocalTime(long millisOfDay) {
        long now = System.currentTimeMillis();
        // The offset that maps the current instant to the wanted time of day, folded into
        // 0..DAY−1. For example, at 10:00 UTC with 23:59 wanted, 86340000 − 36000000 gives
        // 50340000.
        int offset = (int) (((millisOfDay - now) % StepTestSupport.DAY + StepTestSupport.DAY) % StepTestSupport.DAY);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // The raw offset is an hour below the target because today lies inside the summer-time
        // window, which adds that hour back. Months are zero-based and wrap, so in January the
        // window runs from November 1 to March 1, switching at midnight on day 1.
        TimeZone.setDefault(new SimpleTimeZone(offset - 3600000, "Test", (month + 10) % 12, 1, 0, 0, (month + 2) % 12, 1, 0, 0));
    }

    private static void shiftClock(int millis) {
        // The cast holds only after setLocalTime has installed a SimpleTimeZone.
        SimpleTimeZone zone = (SimpleTimeZone) TimeZone.getDefault();
        zone.setRawOffset(zone.getRawOffset() + millis);
        // TimeZone.getDefault returns a copy, so the changed zone must be installed again to take
        // effect.
        TimeZone.setDefault(zone);
    }

    private static ShadowAlarmManager.ScheduledAlarm midnightAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms set with a listener rather than a PendingIntent have no operation and are
            // skipped; the first PendingIntent whose saved intent carries action_midnight is
            // returned.
            if (alarm.operation != null && "action_midnight".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no midnight alarm");
    }

    /**
     * The alarm starts the keep-alive service with its intent, and the service runs the module.
     */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // Delivers the intent as start id 1 with no flags; idle then runs whatever the service
        // posted to the main looper.
        Robolectric.buildService(DaemonService.class, intent).create().startCommand(0, 1);
        StepTestSupport.idle();
    }
}
