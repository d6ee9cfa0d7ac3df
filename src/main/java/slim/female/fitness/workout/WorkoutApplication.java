/*
 * Application subclass whose onCreate sets up the ad SDK, database helper, step counting, alarms,
 * language, reminders and analytics, but only in the app's main process. Other processes do
 * nothing beyond super.onCreate and storing the context. getProcessName finds the current process
 * by matching this pid in the running-process list, and isMainProcess compares that name to the
 * package name. The step notification is switched on once, on Android 7.1 or 8.1 and later. The
 * step daemon starts only if notifications were already enabled before that switch.
 */
package slim.female.fitness.workout;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;

import com.biz.adlibs.AdGate;
import com.biz.adlibs.AttributionTracker;
import com.biz.adlibs.StepSupport;
import com.biz.adlibs.WorkoutDbHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorrovia.yuandu.YdAppApplication;
import com.ixbedor.UploadProxy;

import java.util.List;

import slim.female.fitness.workout.language.LanguageManager;
import slim.female.fitness.workout.reminder.notification.AlarmScheduler;
import slim.female.fitness.workout.reminder.notification.ReminderNotifier;
import slim.female.fitness.workout.steps.StepCounter;

public class WorkoutApplication extends YdAppApplication{

    /**
     * Set in onCreate in every process and null before that.
     */
    private static Context appContext;

    /**
     * Stays null outside the main process, and until onCreate assigns it, so getTracker returns
     * null in those cases.
     */
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public static Context getAppContext() {
        return appContext;
    }
    private void initModules() {
        if (StepSupport.isStepAvailable()) {
            StepCounter.getInstance().init(getApplicationContext());
            boolean stepNotificationEnabled = StepCounter.getInstance().isNotificationEnabled();
            if (!StepCounter.getInstance().isFirstNotificationEnabled() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {
                StepCounter.getInstance().setFirstNotificationEnabled(true);
                StepCounter.getInstance().setNotificationEnabled(true);
            }
            // Uses the value read before the first-time switch-on, so the daemon does not start on
            // the launch that first enables notifications.
            if (stepNotificationEnabled) {
                StepCounter.getInstance().startDaemonIfEnabled();
            }
        }
        MidnightAlarmService midAlarmService = new MidnightAlarmService();
        midAlarmService.rescheduleOnRestart(this);
        LanguageManager.getInstance().init(this);
        AdEventReporter adEventReporter = new AdEventReporter();
        adEventReporter.register(this);
    }


    private void noop() {
    }

    @Override
    public String getProcessName(Context context) {
        // A null service, a null process list or no entry matching this pid all give null, which
        // isMainProcess treats as not the main process.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }

        int pid = android.os.Process.myPid();
        for (RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo == null) {
                continue;
            }
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public boolean isMainProcess() {
        String processName = getProcessName(this);
        // Secondary processes are named package:suffix, so they fail this exact equality.
        String packageName = "slim.female.fitness.workout";
        return packageName.equals(processName);
    }

    /**
     * Synchronized so concurrent first calls create only one tracker. The tracker is built lazily
     * from the analytics XML config and cached in the static field.
     */
    synchronized public Tracker getTracker() {
        if (analytics == null) {
            return null;
        }
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.analytics);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the main-process check, and before ReminderNotifier.init reads it back
        // through getAppContext.
        WorkoutApplication.appContext = getApplicationContext();
        if (isMainProcess()) {
            AdGate.initSdk();
            AdGate.initAds();
            WorkoutDbHelper.initialize(this);
            initModules();
            noop();

            ReminderNotifier.getInstance().init(WorkoutApplication.getAppContext());
            AlarmScheduler.getInstance().cancelAll();
            AlarmScheduler.getInstance().rescheduleActive();

            // Assigned after initModules and the other setup, so getTracker returns null to any
            // code that runs earlier in this method.
            analytics = GoogleAnalytics.getInstance(this);
            AttributionTracker.configureTracker();
            UploadProxy.startUploadService(this, false);
        }
    }
}
