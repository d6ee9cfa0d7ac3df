/*
 * Decides whether a daily step-count upload is due by comparing now with a time kept in shared
 * preferences, and stores each upload time there.
 */
package slim.female.fitness.workout.steps;

import android.content.SharedPreferences;

import com.obbetix.base.PrefsHelper;

public class UploadScheduler {

  private final SharedPreferences prefs;

  public UploadScheduler() {
    this.prefs = PrefsHelper.getPrefs();
  }

  private void setUploadMillis(long uploadTime) {
    prefs.edit().putLong("step_count_upload_millis", uploadTime).apply();
  }

  private long getUploadMillis() {
    return prefs.getLong("step_count_upload_millis", -1L);
  }

  public boolean isUploadDue() {
    long uploadTime = getUploadMillis();
    boolean due = false;
    // -1 means no time is stored yet, so the first check returns false and starts the 24-hour
    // wait.
    if (uploadTime == -1L) {
      // First check only stores the current time
      setUploadMillis(System.currentTimeMillis());
    } else {
      // abs makes a clock set back by more than a day also count as due.
      due = Math.abs(System.currentTimeMillis() - uploadTime) > 86400000L;
    }
    return due;
  }

  public void recordUpload(int result) {
    onUploadResult(result);
    setUploadMillis(System.currentTimeMillis());
  }

  private void onUploadResult(int result) {}

}
