/*
 * Shows a debug menu. onCreate inflates debug_menu and binds three buttons, each opening its own
 * debug screen; the two createIntent factories both receive 0.
 */
package slim.female.fitness.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import slim.female.fitness.workout.excercise.DebugSetActionTimesActivity;

public class DebugActivity extends BaseActivity {
  /**
   * Builds the intent from the application context, but startActivity is called on this activity,
   * so no new-task flag is required.
   */
  private void bindSetActionTimesButton() {
    findViewById(R.id.set_action_times)
        .setOnClickListener(
            new View.OnClickListener() {
              public void onClick(View v) {
                Intent intent =
                    DebugSetActionTimesActivity.createIntent(getApplicationContext(), 0);
                startActivity(intent);
              }
            });
  }

  private void bindReminderButton() {
    findViewById(R.id.reminder)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ReminderDebugActivity.start(DebugActivity.this);
          }
        });
  }

  private void bindVolcanoButton() {
    findViewById(R.id.volcano)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = DebugVolcanoActivity.createIntent(DebugActivity.this, 0);
            startActivity(intent);
          }
        });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.debug_menu);
    // Each bind call attaches an independent listener, so their order does not matter.
    bindSetActionTimesButton();
    bindVolcanoButton();
    bindReminderButton();
  }
}
