/*
 * Turns the stored per-day workout records into a list of weekly report entries. buildReports gets
 * the workout records and, on KitKat and later, the step history from their singletons. It walks
 * the workout days in map order and starts a new week at each Sunday. For each day it adds the
 * step count from the step record with the same date. Weeks, and the days inside each week, are
 * inserted at the front, so both come out in the reverse of map order. ReportWeekItem holds one
 * week's days and formats their date range.
 */
package slim.female.fitness.workout.report;

import android.os.Build;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;

import slim.female.fitness.workout.excercise.Progress;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.steps.StepCounter;
import slim.female.fitness.workout.steps.StepRecord;

/**
 * workout report builder
 *
 */
public class WeeklyReportBuilder {

    /**
     * Keyed by day number: each key times DAY_IN_MILLIS gives the start of that day in millis.
     */
    private SortedMap<Long, Progress> mExerciseRecords;
    private SortedMap<Long, StepRecord> mStepRecords;
    /**
     * Created in buildReports just before the loop; isSunday reads it, so isSunday cannot run
     * before buildReports sets it.
     */
    private Calendar calendar;

    /**
     * Overwrites the time of the shared calendar on every call.
     */
    private boolean isSunday(long millis) {
        Date date = new Date(millis);
        calendar.setTime(date);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        return i == Calendar.SUNDAY;
    }

    // groups the daily records into weeks (newest first) and merges in the step counts
    public List<ReportWeekItem> buildReports() {
        mExerciseRecords = WorkoutProgress.getInstance().getRecords();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStepRecords = StepCounter.getInstance().getStepHistory();
        }
        // Returns null, not an empty list, when there are no workout day records. Days without a
        // step record show no steps.
        if (mExerciseRecords == null || mExerciseRecords.isEmpty()) {
            return null;
        }
        List<ReportWeekItem> weekItemList = new ArrayList<>();
        // Day numbers count local days from the epoch, so their weekday is read in UTC.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        List<ReportItemBean> reportBeanList = new ArrayList<>();
        int i = 0;
        for (Map.Entry<Long, Progress> progressEntry : mExerciseRecords.entrySet()) {
            long millis = progressEntry.getKey() * DateUtils.DAY_IN_MILLIS;
            Progress progress = progressEntry.getValue();
            // A Sunday closes the days gathered so far as one week, and the first entry is exempt
            // so no empty week is built. For example, keys for Fri, Sat, Sun, Mon give the groups
            // [Sat, Fri] and [Mon, Sun], returned as [[Mon, Sun], [Sat, Fri]].
            if (isSunday(millis) && 0 != i) {
                weekItemList.add(0, new ReportWeekItem(reportBeanList));
                reportBeanList = new ArrayList<>();
            }

            ReportItemBean reportItemBean = new ReportItemBean();
            reportItemBean.setDate(progress.getDate());
            reportItemBean.setWorkoutTime(progress.getExerciseTime());
            // Scans every step record for each day and stops at the first one with an equal date;
            // if none matches, the bean keeps its default step value.
            if (mStepRecords != null) {
                for (StepRecord stepRecord : mStepRecords.values()) {
                    if (stepRecord.getDate() == reportItemBean.getDate()) {
                        reportItemBean.setSteps(stepRecord.getSteps());
                        break;
                    }
                }
            }
            reportBeanList.add(0, reportItemBean);

            i++;
        }
        // Flushes the last open group, which holds at least one item because the map was
        // non-empty.
        weekItemList.add(0, new ReportWeekItem(reportBeanList));
        return weekItemList;
    }

    public static class ReportWeekItem {
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);

        private long startDay;
        private long endDay;
        private List<ReportItemBean> items;

        /**
         * The list must not be empty. Its first item gives startDay and its last gives endDay; in
         * buildReports the first item is the day added last.
         */
        public ReportWeekItem(List<ReportItemBean> beanList) {
            this.items = beanList;
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            startDay = this.items.get(0).getDate();
            endDay = this.items.get(this.items.size() - 1).getDate();
        }

        public List<ReportItemBean> getItems() {
            return items;
        }

        /**
         * Prints endDay first, so a list in buildReports order reads from the earliest-added day
         * to the latest, each shown as month/day in UTC.
         */
        public String formatRange() {
            return dateFormat.format(new Date(endDay * DateUtils.DAY_IN_MILLIS)) + " - " + dateFormat.format(new Date(startDay * DateUtils.DAY_IN_MILLIS));
        }

        @Override
        public String toString() {
            return "ReportWeekItemBean{" +
                    "mSimpleDateFormat=" + dateFormat +
                    ", dateFrom=" + endDay +
                    ", dateTo=" + startDay +
                    ", mReportItemBeans=" + items.toString() +
                    '}';
        }
    }
}
