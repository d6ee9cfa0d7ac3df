/*
 * Keeps the user's place in a 30-day workout plan in SharedPreferences: the current day, the
 * current action, the rest start time and per-index day ids. Daily exercise-time records are
 * served through a shared DayRecordCache. Callers reach the single instance through getInstance.
 * startRest stamps the rest time, and updateProgress later checks it through isRestExpired to
 * advance or restart the plan. Record ranges run from the AdGate period start to today, with both
 * reduced to local day numbers by TimeUtils.
 */
package slim.female.fitness.workout.excercise;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.biz.adlibs.AdGate;
import com.biz.adlibs.ExerciseDao;
import com.biz.adlibs.ThreadPoolHelper;

import com.obbetix.base.PrefsHelper;
import com.obbetix.base.TimeUtils;

import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class WorkoutProgress {

    private final SharedPreferences prefs = PrefsHelper.getPrefs();
    private final DayRecordCache dayRecordCache = new DayRecordCache();

    private long getNowMillis() {
        return TimeUtils.toLocalDay(System.currentTimeMillis());
    }

    public static WorkoutProgress getInstance() {
        return InstanceHolder.instance;
    }

    private long getPeriodStartMillis() {
        return TimeUtils.toLocalDay(AdGate.getPeriodStart());
    }

    /**
     * Zero is the value isRestExpired reads as "no rest running".
     */
    public void clearRestStart() {
        prefs.edit().putLong("rest_start_millis", 0L).apply();
    }

    /**
     * Unset indexes read as 0.
     */
    public int getDayId(int index) {
        return prefs.getInt("day_id_" + index, 0);
    }

    public SortedMap<Long, Progress> getRecords() {
        long periodStart = getPeriodStartMillis();
        long today = getNowMillis();
        return dayRecordCache.getRange(periodStart, today, true);
    }

    public int getCurrActionIndex() {
        return prefs.getInt("curr_action_index", 0);
    }

    public int getCurrDayIndex() {
        return prefs.getInt("curr_day_index", 0);
    }

    public int getProgressPercent() {
        // Catalogs are numbered from 1, so the zero-based day index is shifted by one.
        ActionCatalog catalog = ActionLoader.loadCatalog(getCurrDayIndex() + 1);
        int actionIndex = getCurrActionIndex();
        ActionItem[] actions = catalog.getActions();
        if (actions != null) {
            // Returns a whole-number percent. For example, 3 of 7 actions gives 0.42857 × 1000 =
            // 428.57, which rounds to 429, and integer division by 10 gives 42.
            return Math.round(actionIndex * 1.0f / actions.length * 1000.0f) / 10;
        }
        return 0;
    }

    public SortedMap<Long, Progress> getLastWeekRecords() {
        long periodStart = getPeriodStartMillis();
        long today = getNowMillis();
        // An AdGate period that starts after today yields an empty map instead of an invalid
        // range.
        if (periodStart > today) {
            return new TreeMap<>();
        }
        // Covers at most seven days ending today, but never reaches before the period start.
        long dateFrom = Math.max(today - 6, periodStart);
        return dayRecordCache.getRange(dateFrom, today, true);
    }

    /**
     * Runs on the thread pool. It loads or creates today's record, adds the increment in place,
     * and persists it through ExerciseDao. A record that came from the cache also shows the new
     * time in later cached reads.
     */
    public void saveRecordAsync(final long progressIncrement) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                long now = getNowMillis();
                Progress progress = dayRecordCache.getRecord(now, true);
                progress.addExerciseTime(progressIncrement);
                ExerciseDao.saveExercise(progress);
            }
        });
    }

    public int getDayProgressPercent() {
        // Percent of 30 days with one decimal place before truncation. For example, day 7 gives
        // 7/30 × 1000 = 233.33, which rounds to 233, then ÷ 10 = 23.3, which casts to 23.
        return (int) (Math.round(getCurrDayIndex() * 1.0f / 30.0f * 10.0f * 100.0f) / 10.0f);
    }

    public void nextAction() {
        setCurrActionIndex(getCurrActionIndex() + 1);
    }

    public boolean isRestExpired() {
        long timestamp = prefs.getLong("rest_start_millis", 0L);
        // 0 means startRest has not run, or the rest was cleared.
        if(timestamp == 0L) return false;
        long diff = System.currentTimeMillis() - timestamp;
        // True only when more than 24 hours have passed since startRest.
        return diff > DateUtils.DAY_IN_MILLIS;
    }

    public void setCurrActionIndex(int index) {
        prefs.edit().putInt("curr_action_index", index).apply();
    }

    public void setDayId(int index, int id) {
        prefs.edit().putInt("day_id_" + index, id).apply();
    }

    public void setCurrDayIndex(int index) {
        prefs.edit().putInt("curr_day_index", index).apply();
    }

    public void resetProgress() {
        setCurrDayIndex(0);
        setCurrActionIndex(0);
    }

    public void advanceDay() {
        int dayId = getCurrDayIndex();
        // The action index is reset before the day moves on, so the new day starts at its first
        // action.
        setCurrActionIndex(0);
        setCurrDayIndex(dayId + 1);
    }

    public void startRest() {
        prefs.edit().putLong("rest_start_millis", System.currentTimeMillis()).apply();
    }


    // Once the rest period has expired, moves on to the next day or restarts the plan.
    public void updateProgress() {
        List<Integer> ids = ActionLoader.getRestDayIds();
        int dayIndex = getCurrDayIndex();
        // The rest marker matters only when the next day, numbered from 1, is listed as a rest
        // day. Otherwise any leftover marker is cleared.
        if (!ids.contains(dayIndex + 1)) {
            clearRestStart();
            return;
        }

        if (!isRestExpired()) {
            return;
        }

        int currActionIndex = getCurrActionIndex();
        // canFinishDay is tested first, so the finishing case restarts the plan at day 0 rather
        // than advancing.
        if (canFinishDay(dayIndex, currActionIndex, 0)) {
            resetProgress();
            clearRestStart();
        } else if (reachedTarget(currActionIndex, 0)) {
            advanceDay();
            clearRestStart();
        }
    }

    public boolean reachedTarget(int dayIndex, int dayCount) {
        return (dayIndex + 1) >= dayCount;
    }

    public boolean canFinishDay(int dayIndex, int actionIndex, int actionCount) {
        return (dayIndex + 1 >= 30) && (actionIndex + 1 >= actionCount);
    }

    /**
     * Holder-class idiom: the JVM creates the instance when getInstance first touches this class.
     */
    private static final class InstanceHolder {
        private static WorkoutProgress instance = new WorkoutProgress();
    }

}
