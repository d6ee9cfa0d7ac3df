/*
 * Keeps a per-day step history built from cumulative sensor readings that arrive as bus events,
 * and derives distance, calories and a notification from it. Each reading is held in memory and
 * folded into the stored record for a day key by saveSnapshot. That method adds the rise since a
 * baseline kept in preferences, then moves the baseline to the current count. Saves happen after
 * the background load in init, thirty seconds after a step event, and on time-change or midnight
 * events; those events close the last saved day before writing today. init must run once before
 * other calls, since it creates the preferences, database and helpers.
 */
package slim.female.fitness.workout.steps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import com.biz.adlibs.BootClock;
import com.biz.adlibs.StepCacheLoadedEvent;
import com.biz.adlibs.StepCounterMonitor;
import com.biz.adlibs.StepEvent;
import com.biz.adlibs.StepNotification;
import com.biz.adlibs.StepResetEvent;
import com.biz.adlibs.TimeChangedEvent;
import com.biz.adlibs.UserProfile;
import com.obbetix.base.PrefsHelper;
import com.obbetix.base.TimeUtils;

import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.MidnightEvent;
import slim.female.fitness.workout.util.unit.Length;

public class StepCounter {
    private SharedPreferences prefs;
    private StepDatabase stepDatabase = new StepDatabase();

    private UploadScheduler uploadScheduler;
    private StepNotification notificationOn;
    private StepNotification notificationOff;

    /**
     * Latest cumulative sensor value; it stays 0 until the first StepEvent, and saveSnapshot
     * treats 0 as no reading.
     */
    private int currentStepCount = 0;
    /**
     * Sensor value at the last snapshot, which getCurrentRecord uses to count steps not yet saved.
     */
    private int lastStepCount = 0;
    private StepRecord lastRecord;
    private StepCalculator calculator;

    /**
     * True while a delayed save is queued on handler, so a burst of step events queues only one.
     */
    private boolean saveScheduled;
    private StepCounterMonitor monitor;
    /**
     * Holds a day key rather than a timestamp: the day refresh closes out, set to today in init
     * and after each refresh.
     */
    private long lastSaveTime;

    private StepCounter() {
    }

    private Handler handler = new Handler(android.os.Looper.getMainLooper());
    @SuppressLint("StaticFieldLeak")
    private AsyncTask<Void, Void, Void> loadTask = new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... voids) {
            getLatestRecord();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread, today's record is written first, so getCurrentRecord has a
            // lastRecord by the time the loaded event is posted.
            saveCurrentSteps();
            org.greenrobot.eventbus.EventBus.getDefault().post(StepCacheLoadedEvent.LOADED);
            startDaemonIfEnabled();
        }
    };

    public static StepCounter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static StepCounter INSTANCE = new StepCounter();
    }

    public void init(Context context) {
        // The history starts on the day the step engine first started.
        BootClock.getBootTimeMillis();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        uploadScheduler = new UploadScheduler();

        monitor = new StepCounterMonitor();
        monitor.startListening();

        stepDatabase = new StepDatabase();
        prefs = PrefsHelper.getPrefs();
        calculator = new StepCalculator();
        notificationOn = new StepNotification(true);
        notificationOff = new StepNotification(false);

        lastSaveTime = getTodayKey();
        // checkDailyUpload runs right after this without waiting for the background load to
        // finish.
        runSaveTask();
        checkDailyUpload();
    }

    private void refresh() {
        if (saveScheduled) {
            saveScheduled = false;
            // Only scheduleSave posts to this handler, so clearing all its callbacks cancels just
            // the queued save.
            handler.removeCallbacksAndMessages(null);
        }
        // Order matters: the rise since the baseline goes to lastSaveTime's day first (the
        // previous day after midnight), and the baseline moves to the current count, so the save
        // for today adds no steps taken before the change.
        saveSnapshot(lastSaveTime);
        saveCurrentSteps();
        refreshNotification();

        lastSaveTime = getTodayKey();
        org.greenrobot.eventbus.EventBus.getDefault().post(StepResetEvent.REFRESHED);
    }

    /**
     * 每隔半分钟保存一次，防止应用突然被杀死
     */
    private void scheduleSave() {
        if (!saveScheduled) {
            saveScheduled = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveCurrentSteps();
                    saveScheduled = false;
                }
            }, 30 * 1000);
        }
    }

    private void runSaveTask() {
        loadTask.execute();
    }

    private void saveCurrentSteps() {
        long today = getTodayKey();
        saveSnapshot(today);
    }

    /**
     * <p>计算给定日期={@code key}的步数</p>
     */
    private void saveSnapshot(long key) {
        StepRecord savedRecord = stepDatabase.getRecord(key);
        int increasedSteps = 0;
        int savedSteps = savedRecord != null ? savedRecord.getSteps() : 0;
        // The baseline is shared across days, so whichever key is saved first after new steps
        // receives them.
        int stepCountInit = prefs.getInt("step_count_system_init", 0);

        //为0表示尚无步数基准
        if (stepCountInit != 0) {
            // Example: baseline 1000, sensor 1250 and 3000 saved give 250 added and 3250 stored; a
            // sensor value below the baseline, as after the counter restarts, adds 0.
            increasedSteps = Math.max(currentStepCount - stepCountInit, 0);
        }
        int stepCountToday = savedSteps + increasedSteps;

        long savedDuration = savedRecord != null ? savedRecord.getDuration() : 0L;
        // The interval is added even when no steps were added.
        long durationToday = clampDuration(increasedSteps, calculator.getIntervalMillis()) + savedDuration;

        StepRecord newRecord = new StepRecord(key, stepCountToday, durationToday);
        stepDatabase.saveRecord(newRecord);

        //以当前系统计步器数值作为新的步数基准
        // Before the first sensor reading the count is 0, and the stored baseline is kept.
        if (currentStepCount != 0) {
            prefs.edit().putInt("step_count_system_init", currentStepCount).apply();
        }
        this.lastRecord = newRecord;
        this.lastStepCount = currentStepCount;
    }

    public SortedMap<Long, StepRecord> getStepHistory() {
        long startKey = getBootTimeKey();
        long endKey = getTodayKey();
        return stepDatabase.getRecords(startKey, endKey);
    }

    public float calculateCalories(int steps) {
        float weight = UserProfile.getInstance().getWeight();
        // Only negative weights take the 55 default; a weight of 0 gives 0 calories.
        if (weight < 0) {
            weight = 55;
        }
        Length l = new Length(stepsToCentimeters(steps), Length.Unit.CM);
        // Example: 10000 steps at 65 cm is 6.5 km, so a weight of 55 gives 55 × 6.5 × 0.8214 ≈
        // 293.7.
        return weight * l.convert(Length.Unit.KM).getValue() * 0.8214f;
    }

    /**
     * 返回数据库中保存的今日记录
     */
    public StepRecord getLatestRecord() {
        long today = getTodayKey();
        return stepDatabase.getRecord(today);
    }

    /**
     * 将给定步数换算为长度/cm
     */
    public int stepsToCentimeters(int steps) {
        return steps * getStepLengthCm();
    }

    public SortedMap<Long, StepRecord> getStepsBeforeToday() {
        long startKey = getBootTimeKey();
        long endKey = getTodayKey();
        // Empty when the boot day is today or later; otherwise the range ends one day key before
        // today.
        return startKey >= endKey ? new TreeMap<>() : stepDatabase.getRecords(startKey, endKey - 1);
    }

    public SortedMap<Long, StepRecord> getLastSevenDays() {
        long today = getTodayKey();
        // Unlike getRecentHistory, the start is not clipped to the boot day.
        return stepDatabase.getRecords(today - 6, today);
    }

    public void checkDailyUpload() {
        if (uploadScheduler.isUploadDue()) {
            SortedMap<Long, StepRecord> map = getStepsBeforeToday();
            if (map != null && !map.isEmpty()) {
                // lastKey is the latest stored day before today, and its steps are what
                // recordUpload receives; when an upload is due but no past day exists, nothing is
                // recorded.
                int todaySteps = map.get(map.lastKey()).getSteps();
                uploadScheduler.recordUpload(todaySteps);
            }
        }
    }

    public void refreshNotification() {
        if (isNotificationEnabled()) {
            notificationOn.show();
        }
    }

    /**
     * 用于start Service
     */
    public void startDaemon() {
        // Starts the service with notificationOff, whereas startDaemonIfEnabled passes
        // notificationOn.
        com.xdandroid.hellodaemon.service.DaemonService.start(notificationOff);
    }

    /**
     * 返回最近一周的数据
     */
    public SortedMap<Long, StepRecord> getRecentHistory() {
        long startKey = getBootTimeKey();
        long endKey = getTodayKey();
        // The start is the later of six day keys back and the boot day, so a recent boot shortens
        // the range; the map is empty only if the boot day is after today.
        return startKey > endKey ? new TreeMap<>() : stepDatabase.getRecords(Math.max(endKey - 6, startKey), endKey);
    }

    public boolean isFirstNotificationEnabled() {
        return prefs.getBoolean("step_first_notification_enable", false);
    }

    public int getStepTarget() {
        return prefs.getInt("step_target", 10000);
    }

    public StepRecord getCurrentRecord() {
        // Null until the first snapshot, which is the load task's save on the main thread.
        if (lastRecord == null) {
            return null;
        }

        int savedSteps = lastRecord.getSteps();
        // Adds sensor steps not yet saved since the last snapshot, by the rule saveSnapshot applies
        // (no rise without a baseline, never below 0). Duration is not updated.
        int stepsToday = savedSteps + (lastStepCount != 0 ? Math.max(currentStepCount - lastStepCount, 0) : 0);

        return new StepRecord(
                getTodayKey(),
                stepsToday,
                lastRecord.getDuration()
        );
    }

    /**
     * 步频超过每秒4步时按每步500毫秒估算用时
     */
    private long clampDuration(int steps, long interval) {
        // Example: 250 steps over a 30000 ms interval is about 8.3 steps per second, above 4, so
        // 125000 ms is used instead of 30000.
        float stepsPerSecond = steps / (interval / 1000f);
        if (stepsPerSecond > 4) {
            // With a 0 interval, any positive step count divides to infinity and takes this
            // branch, while 0 steps gives NaN, which fails the test and returns 0.
            return steps * 500;
        } else {
            return interval;
        }
    }

    /**
     * 当前通知栏常驻通知是否开启
     */
    public boolean isNotificationEnabled() {
        return prefs.getBoolean("step_notification_enable", false);
    }

    /**
     * 返回今天的日期key
     */
    private long getTodayKey() {
        return TimeUtils.toLocalDay(System.currentTimeMillis());
    }

    private long getBootTimeKey() {
        return TimeUtils.toLocalDay(BootClock.getBootTimeMillis());
    }

    public int getStepLengthCm() {
        float h = UserProfile.getInstance().getHeight();
        if (h < 0) {
            return 65;
        }
        // Truncates toward zero: a height of 160 gives 66.08, so 66 cm.
        return (int) (h * 0.413f);
    }

    public void setFirstNotificationEnabled(boolean first) {
        prefs.edit().putBoolean("step_first_notification_enable", first).apply();
    }

    public void setNotificationEnabled(boolean enabled) {
        prefs.edit().putBoolean("step_notification_enable", enabled).apply();
    }

    public void setStepTarget(int steps) {
        prefs.edit().putInt("step_target", steps).apply();
    }

    /**
     * 通知栏常驻通知开启时启动服务
     */
    public void startDaemonIfEnabled() {
        if (isNotificationEnabled())
            com.xdandroid.hellodaemon.service.DaemonService.start(notificationOn);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChanged(TimeChangedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepChanged(StepEvent event) {
        // The event carries a running total, not a delta; saveSnapshot turns it into a daily rise.
        currentStepCount = event.getSteps();
        calculator.setSteps(currentStepCount);

        // Disk writes wait for the deferred save, while the notification is refreshed on every
        // event.
        scheduleSave();
        refreshNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMidnight(MidnightEvent event) {
        // Midnight is handled like a clock change: the previous day is closed before today is
        // started.
        refresh();
    }
}
