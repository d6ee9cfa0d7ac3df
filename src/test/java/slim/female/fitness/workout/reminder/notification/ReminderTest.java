/*
 * The settings screen, the alarm receiver and the notify screen are checked through Robolectric's
 * shadow alarm and notification managers. Alarms are told apart by their PendingIntent request
 * code, which is the weekday id. Each test first replaces the scheduler singleton and re-runs the
 * app-start scheduling, so the defaults, Monday to Friday at 20:00, are armed before the screen
 * opens. The second test then fires alarms by hand and checks both the re-armed alarms and the
 * posted notification.
 */
package slim.female.fitness.workout.reminder.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.obbetix.base.PrefsHelper;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import slim.female.fitness.workout.MainActivity;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.ReminderSettingActivity;
import slim.female.fitness.workout.SpecialActivity;

/**
 * The weekly workout reminder: the settings screen arms one alarm per picked weekday (ids 1..7 =
 * Monday..Sunday), a fired alarm posts that day's reminder and arms the next one, and the
 * reminder's screen opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Each test gets a new application, so these fields are read per test instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = app.getSystemService(AlarmManager.class);

    /**
     * Each test runs in a new application while the scheduler singleton keeps the context of the
     * first: it is made afresh, as in a new process, and arms what the app start arms.
     */
    @Before
    public void freshScheduler() throws Exception {
        // The singleton lives in a static INSTANCE field of the nested holder class. A new
        // instance from the private constructor is stored there, so the scheduler uses the current
        // application.
        Field instance = Class.forName(AlarmScheduler.class.getName() + "$InstanceHolder").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Constructor<AlarmScheduler> constructor = AlarmScheduler.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        instance.set(null, constructor.newInstance());
        // Re-arming here reproduces what the app start arms, so every test begins with the default
        // alarms set.
        AlarmScheduler.getInstance().rescheduleActive();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The reminder alarms by id, as the alarm manager holds them.
     */
    private Map<Integer, ScheduledAlarm> reminderAlarms() {
        Map<Integer, ScheduledAlarm> alarms = new TreeMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Alarms set without a PendingIntent are skipped, as are alarms for other receivers.
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ReminderAlarmReceiver.class.getName())) {
                // A TreeMap keeps the ids in ascending order for the list comparisons. Map.put
                // returns the earlier alarm on a repeated request code, which fails the
                // assertNull.
                assertNull("one alarm per id", alarms.put(shadowOf(alarm.operation).getRequestCode(), alarm));
            }
        }
        return alarms;
    }

    /**
     * The alarm is due at the next time the given weekday (1 = Monday) reaches hour:minute.
     */
    private static void assertNextDue(ScheduledAlarm alarm, int weekday, int hour, int minute) {
        long now = System.currentTimeMillis();
        assertTrue("due later", alarm.triggerAtTime > now);
        // The week length is computed in long through the trailing 1000L.
        assertTrue("due within a week", alarm.triggerAtTime <= now + 7 * 24 * 3600 * 1000L);
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.triggerAtTime);
        // Maps 1 = Monday to Calendar's numbering, where Sunday is 1: Monday gives 1 % 7 + 1 = 2 =
        // MONDAY, and Sunday gives 7 % 7 + 1 = 1 = SUNDAY.
        assertEquals(weekday % 7 + 1, due.get(Calendar.DAY_OF_WEEK));
        assertEquals(hour, due.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, due.get(Calendar.MINUTE));
    }

    @Test
    public void savingAReminderArmsEachPickedWeekdayAndSwitchingItOffCancelsThem() {
        ReminderSettingActivity screen = Robolectric.buildActivity(ReminderSettingActivity.class).setup().get();
        // Monday to Friday at 20:00 and on are the defaults the app start has armed.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), new ArrayList<>(reminderAlarms().keySet()));
        assertEquals("20:00", ((TextView) screen.findViewById(R.id.text_time)).getText().toString());

        // Opening the picker posts a dialog fragment, so the looper is idled before it is looked
        // up by tag.
        screen.findViewById(R.id.text_time).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("timePickerDialog");
        assertNotNull(picker);
        // The time-set callback is invoked directly with 07:30, as if the user had confirmed it.
        picker.getOnTimeSetListener().onTimeSet(picker, 7, 30, 0);
        // The clicks toggle the defaults: Monday goes off and Saturday comes on, leaving Tuesday
        // to Saturday.
        screen.findViewById(R.id.day_Mon).performClick();
        screen.findViewById(R.id.day_Sat).performClick();

        assertEquals("07:30", ((TextView) screen.findViewById(R.id.text_time)).getText().toString());
        Map<Integer, ScheduledAlarm> alarms = reminderAlarms();
        // Each change re-arms at once, so no save step is needed before the alarms for ids 2 to 6
        // are read.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), new ArrayList<>(alarms.keySet()));
        for (Map.Entry<Integer, ScheduledAlarm> entry : alarms.entrySet()) {
            assertNextDue(entry.getValue(), entry.getKey(), 7, 30);
            assertTrue("due within the minute", entry.getValue().getWindowLengthMs() <= 60 * 1000);
            assertEquals(ReminderAlarmReceiver.ACTION, shadowOf(entry.getValue().operation).getSavedIntent().getAction());
        }
        // One character per weekday from Monday to Sunday: Monday and Sunday are 0 and Tuesday to
        // Saturday are 1.
        assertEquals("0111110", PrefsHelper.getPrefs().getString("reminder_repeat_days", null));

        // Switching the reminder off cancels every reminder alarm and stores the off flag.
        screen.findViewById(R.id.btn_alarm_toggle).performClick();
        assertTrue(reminderAlarms().isEmpty());
        assertFalse(PrefsHelper.getPrefs().getBoolean("reminder_alarm_on", true));
        // The app start arms nothing while the reminder is off.
        AlarmScheduler.getInstance().rescheduleActive();
        assertTrue(reminderAlarms().isEmpty());
    }

    /**
     * Wednesday, Saturday and today at 00:00, a time already past today: each fired alarm posts
     * its day's reminder and arms the same weekday again, today's a week ahead, as the app start
     * does; Saturday's notification opens its own list after Wednesday's was posted.
     */
    @Test
    public void firedRemindersArmTheirNextWeekdayAndOpenTheirOwnTarget() {
        ReminderSettingActivity screen = Robolectric.buildActivity(ReminderSettingActivity.class).setup().get();
        screen.findViewById(R.id.text_time).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("timePickerDialog");
        // A 00:00 time has always passed today, which makes today's alarm fall a week ahead.
        picker.getOnTimeSetListener().onTimeSet(picker, 0, 0, 0);
        // Converts Calendar's Sunday = 1 numbering to 1 = Monday: Sunday gives (1 + 5) % 7 + 1 =
        // 7, and Monday gives (2 + 5) % 7 + 1 = 1.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int[] dayViews = {R.id.day_Mon, R.id.day_Tue, R.id.day_Wed, R.id.day_Thu, R.id.day_Fri, R.id.day_Sat, R.id.day_Sun};
        for (int day = 1; day <= 7; day++) {
            boolean wanted = day == 3 || day == 6 || day == today;
            // Monday to Friday start on, so only days whose wanted state differs from that default
            // are clicked. If today is Thursday (4), Monday, Tuesday and Friday are clicked off
            // and Saturday on, leaving 3, 4 and 6.
            if (wanted != day <= 5) {
                screen.findViewById(dayViews[day - 1]).performClick();
            }
        }
        Map<Integer, ScheduledAlarm> alarms = reminderAlarms();
        List<Integer> ids = new ArrayList<>(alarms.keySet());
        // Saturday is moved to the end so that it fires after Wednesday, and the notification read
        // under id 88 is therefore the one posted last.
        ids.remove(Integer.valueOf(6));
        ids.add(6);

        for (int id : ids) {
            // Each fire runs the receiver, and the looper is idled so that its posting and
            // re-arming finish before the next alarm fires.
            shadowOf(alarmManager).fireAlarm(alarms.get(id));
            idle();
        }
        for (int id : ids) {
            // The re-read alarms must again be the next occurrence of the same weekday at 00:00,
            // within a week from now.
            assertNextDue(reminderAlarms().get(id), id, 0, 0);
        }
        // Cancelling and re-arming as the app start does must still put today's alarm at the
        // coming 00:00 a week ahead.
        AlarmScheduler.getInstance().cancelAll();
        AlarmScheduler.getInstance().rescheduleActive();
        assertNextDue(reminderAlarms().get(today), today, 0, 0);

        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        Notification saturday = shadowOf(notificationManager).getNotification(88);
        assertEquals("workout_reminder", saturday.getChannelId());
        // The title must come from TYPE_6's text resource.
        assertEquals(app.getString(ReminderType.TYPE_6.getTextRes()), shadowOf(saturday).getContentTitle().toString());
        Intent opens = shadowOf(saturday.contentIntent).getSavedIntent();
        Intent own = ReminderType.TYPE_6.getIntentProvider().getIntent();
        assertEquals(SpecialActivity.class.getName(), opens.getComponent().getClassName());
        // Bundles are compared by their string form, so the extras must match key for key with the
        // intent TYPE_6 builds itself.
        assertEquals(own.getExtras().toString(), opens.getExtras().toString());
    }

    @Test
    public void theRemindersScreenOpensItsTargetAndDismissesWithoutOne() {
        // Built for TYPE_1, whose button and message take its title and text resources.
        ReminderNotifyActivity screen = Robolectric.buildActivity(ReminderNotifyActivity.class,
                ReminderNotifyActivity.createIntent(app, ReminderType.TYPE_1.getTypeId())).setup().get();
        TextView button = screen.findViewById(R.id.reminder_btn);
        assertEquals(app.getString(ReminderType.TYPE_1.getTitleRes()), button.getText().toString());
        assertEquals(app.getString(ReminderType.TYPE_1.getTextRes()),
                ((TextView) screen.findViewById(R.id.reminder_msg)).getText().toString());

        button.performClick();

        // Clicking finishes the screen and starts MainActivity, TYPE_1's target.
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // TYPE_2 opens no activity on the click and only finishes the screen.
        ReminderNotifyActivity plain = Robolectric.buildActivity(ReminderNotifyActivity.class,
                ReminderNotifyActivity.createIntent(app, ReminderType.TYPE_2.getTypeId())).setup().get();
        plain.findViewById(R.id.reminder_btn).performClick();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
