/*
 * Splits past days' step records into Sunday-started weeks, with the newest week and the newest
 * day first. groupByWeek walks StepCounter's sorted day map in ascending order and closes a week
 * at each Sunday. WeekSteps formats its span with the static date format, which a constructor call
 * must set first.
 */
package slim.female.fitness.workout.steps;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;

public class StepHistoryGrouper {
  private static DateFormat dateFormat;
  private SortedMap<Long, StepRecord> stepsByDay;
  private Calendar calendar;

  public StepHistoryGrouper() {
    dateFormat = DateFormat.getDateInstance();
    // Day keys count local days, so the UTC midnight of a key carries its local date.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Needs calendar, which groupByWeek creates before its loop.
   */
  private boolean isSunday(long millis) {
    Date date = new Date(millis);
    calendar.setTime(date);
    return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
  }

  public List<WeekSteps> groupByWeek() {
    StepCounter stepCounter = StepCounter.getInstance();
    stepsByDay = stepCounter.getStepsBeforeToday();
    // Returns null, not an empty list, when there are no past days.
    if (stepsByDay == null || stepsByDay.isEmpty()) return null;
    List<WeekSteps> stepHistory = new ArrayList<WeekSteps>();
    calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    int count = 0;
    List<StepRecord> week = new ArrayList<StepRecord>();
    for (Map.Entry<Long, StepRecord> entry : stepsByDay.entrySet()) {
      // Keys are days since the epoch
      long day = entry.getKey();
      StepRecord stepRecord = entry.getValue();
      long millis = day * 86400000L;
      // Day 0 is a Thursday in UTC, so keys 2, 3 and 4 are Sat, Sun and Mon: Sat is closed as a
      // week at key 3, and the result is [[Mon, Sun], [Sat]].
      if (isSunday(millis) && count != 0) {
        stepHistory.add(0, new WeekSteps(week));
        week = new ArrayList<StepRecord>();
      }
      week.add(0, stepRecord);
      count++;
    }
    // The map is non-empty, so this last week holds at least one record.
    stepHistory.add(0, new WeekSteps(week));
    return stepHistory;
  }

  public static class WeekSteps {
    private List<StepRecord> steps;
    private long firstDay;
    private long lastDay;

    public WeekSteps(List<StepRecord> steps) {
      this.steps = steps;
      this.firstDay = steps.get(0).getDate();
      this.lastDay = this.steps.get(steps.size() - 1).getDate();
    }

    public List<StepRecord> getSteps() {
      return steps;
    }

    /**
     * Prints the earliest date first, because records are added newest first and lastDay therefore
     * holds the earliest date.
     */
    public String getDateRange() {
      String weekDate = dateFormat.format(new Date(lastDay * 86400000L))
          + " - " + dateFormat.format(new Date(firstDay * 86400000L));
      return weekDate;
    }
  }

}
