/*
 * Robolectric tests of the app start and of the splash screen. The first reads what the start of
 * the application left behind: an alarm for the midnight action, the reminder notification
 * channel, a tracker and a started upload service. The second checks that the splash finishes into
 * MainActivity, then registers the test object with EventBus and collects ad load outcomes,
 * success or failure alike, to time when placement 21 is requested.
 */
package slim.female.fitness.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.biz.adlibs.AdLoadFailedEvent;
import com.biz.adlibs.AdLoadedEvent;
import com.ixbedor.NormalScheduleService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkoutApplicationTest {
    /**
     * Filled by both subscribers, so a failed load counts as an answer just as a loaded one does.
     */
    private final List<Integer> answered = new ArrayList<>();

    @Subscribe
    public void onAdLoaded(AdLoadedEvent event) {
        answered.add(event.getPlacementId());
    }

    @Subscribe
    public void onAdFailed(AdLoadFailedEvent event) {
        answered.add(event.getPlacementId());
    }

    @Test
    public void theStartRunsWholeInTheMainProcess() {
        WorkoutApplication app = (WorkoutApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isMainProcess());
        assertEquals(app, WorkoutApplication.getAppContext());

        boolean midnightArmed = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // An alarm with no PendingIntent is read as an empty intent, whose action never
            // matches.
            Intent fired = alarm.operation == null ? new Intent() : shadowOf(alarm.operation).getSavedIntent();
            midnightArmed |= "action_midnight".equals(fired.getAction());
        }
        assertTrue(midnightArmed);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("workout_reminder"));
        assertNotNull(app.getTracker());

        // The upload service is the last thing the start sets going.
        Intent started;
        boolean uploadStarted = false;
        // Every started service is drained from the queue and only the presence of the upload
        // service is checked.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            uploadStarted |= NormalScheduleService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(uploadStarted);
    }

    @Test
    public void theSplashOpensTheMainScreenThenPreloadsTheAds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        EventBus.getDefault().register(this);
        try {
            // Main-looper time is advanced in two steps: no placement may answer within 900 ms,
            // and placement 21 must have answered by 1100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            assertTrue(answered.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(answered.contains(21));
        } finally {
            // Unregistered in finally so a failed assertion does not leave the test object
            // subscribed to the default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
