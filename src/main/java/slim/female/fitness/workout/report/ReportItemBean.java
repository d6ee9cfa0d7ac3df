/*
 * Plain holder for one day's report: the day number, workout time and step count, each read back
 * through its getter.
 */
package slim.female.fitness.workout.report;

public class ReportItemBean {
  /**
   * A count of days since the epoch, not milliseconds; the list screens multiply it by 86,400,000.
   */
  private long date;
  private long workoutTime;
  private int steps;

  public int getSteps() {
    return steps;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public long getWorkoutTime() {
    return workoutTime;
  }

  public void setSteps(int steps) {
    this.steps = steps;
  }

  public void setWorkoutTime(long workoutTime) {
    this.workoutTime = workoutTime;
  }

  public long getDate() {
    return date;
  }

  @Override
  public String toString() {
    return "ReportItemBean{" +
        "mDate=" + date +
        ", mWorkoutTime=" + workoutTime +
        ", mSteps=" + steps +
        '}';
  }
}
