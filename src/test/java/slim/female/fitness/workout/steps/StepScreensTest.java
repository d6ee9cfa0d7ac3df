/*
 * Checks the step screens over a day that already has 2000 steps: setUp restarts the engine, makes
 * 1000 the baseline and then reports 3000. One test changes the daily target through the dialog on
 * the step screen and on the settings screen, and follows the new value on both screens, including
 * the progress ring. The other test turns the step notification on and off through the settings
 * switch, and runs DaemonService with the intent the switch started.
 */
package slim.female.fitness.workout.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.white.progressview.CircleProgressView;
import com.xdandroid.hellodaemon.service.DaemonService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import slim.female.fitness.workout.R;

@RunWith(RobolectricTestRunner.class)
public class StepScreensTest {
    private Application app;
    private StepTestSupport device;
    private StepCounter counter;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = new StepTestSupport(app);
        counter = device.restartCounter();
        device.walkTo(1000);
        device.waitForSave();
        device.walkTo(3000);
        device.waitForSave();
    }

    @Test
    public void theTargetDialogChangesTheTargetThatTheScreensShow() {
        StepActivity steps = Robolectric.buildActivity(StepActivity.class).setup().get();
        TextView target = steps.findViewById(R.id.steps_curr_target);
        CircleProgressView ring = steps.findViewById(R.id.steps_circle_progress_view);
        assertEquals("2000", ((TextView) steps.findViewById(R.id.steps_steps)).getText().toString());
        // 2000 steps of the default 65 cm stride, in miles where the locale counts in imperial units.
        assertEquals("0.80", ((TextView) steps.findViewById(R.id.steps_curr_stride_text)).getText().toString());
        // 2000 × 0.65 m = 1300 m ≈ 0.808 mi, shown as 0.80.
        assertEquals("mi", ((TextView) steps.findViewById(R.id.steps_curr_stride_unit)).getText().toString());
        assertEquals("Target: 10000", target.getText().toString());
        // 2000 of the default 10000 target is 20 %.
        assertEquals(20, ring.getProgress());

        target.performClick();
        setTarget("8000");
        assertEquals(8000, counter.getStepTarget());
        assertEquals("Target: 8000", target.getText().toString());
        // 2000 / 8000 = 25 %.
        assertEquals(25, ring.getProgress());

        StepSettingActivity settings = Robolectric.buildActivity(StepSettingActivity.class).setup().get();
        TextView settingsTarget = settings.findViewById(R.id.step_target_steps);
        // The settings screen shows the target that was set from the step screen.
        assertEquals("8000", settingsTarget.getText().toString());
        settings.findViewById(R.id.step_target).performClick();
        setTarget("0");
        // A target of 0 is not accepted: the dialog stays open for another value.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setTarget("4000");
        assertEquals("4000", settingsTarget.getText().toString());
        // The step screen, still open, follows a change made on the settings screen; 2000 / 4000 =
        // 50 %.
        assertEquals("Target: 4000", target.getText().toString());
        assertEquals(50, ring.getProgress());
    }

    @Test
    public void theNotificationShowsTodaysStepsWhileOnAndGoesWhenOff() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StepSettingActivity settings = Robolectric.buildActivity(StepSettingActivity.class).setup().get();
        // Drops services started while the settings screen was built, so runDaemon picks up the
        // one started by the switch.
        shadowOf(app).clearStartedServices();

        settings.findViewById(R.id.switch_notification).performClick();
        assertTrue(counter.isNotificationEnabled());
        runDaemon();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("2000 steps today", title(shadowOf(notifications).getAllNotifications().get(0)));

        device.walkTo(3500);
        // 3500 − 1000 = 2500, and the notification changes without another runDaemon.
        assertEquals("2500 steps today", title(shadowOf(notifications).getAllNotifications().get(0)));

        settings.findViewById(R.id.switch_notification).performClick();
        assertFalse(counter.isNotificationEnabled());
        runDaemon();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        device.walkTo(3600);
        // Further steps post nothing while the switch is off.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    private static void setTarget(String text) {
        // Works on the most recently shown dialog, so it must follow the click that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.step_target_input)).setText(text);
        dialog.findViewById(R.id.step_target_ok).performClick();
        // Runs work that the OK click posted to the main looper before the test checks the
        // screens.
        StepTestSupport.idle();
    }

    /**
     * The keep-alive service runs the module that the switch started it for.
     */
    private void runDaemon() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Delivers the intent as start id 1 with no flags, then idles so work the service posted
        // has run.
        Robolectric.buildService(DaemonService.class, intent).create().startCommand(0, 1);
        StepTestSupport.idle();
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }
}
