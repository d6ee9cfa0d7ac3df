/*
 * Lists every id from ReminderRegistry.getTypeIds as a button. A tap looks up the type by that id
 * and has ReminderNotifier show its notification at once.
 */
package slim.female.fitness.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import slim.female.fitness.workout.reminder.notification.ReminderNotifier;
import slim.female.fitness.workout.reminder.notification.ReminderRegistry;

/**
 * Debug screen: one button per reminder type posts that reminder's notification now.
 */
public class ReminderDebugActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReminderDebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_debug);
        ViewGroup list = findViewById(R.id.reminder_debug_list);
        // Each button captures its own final id for its click listener.
        for (final int id : ReminderRegistry.getTypeIds()) {
            Button button = new Button(this);
            // The label is the debug_show_reminder string formatted with the id.
            button.setText(getString(R.string.debug_show_reminder, id));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is looked up only when the button is tapped, not when the list is
                    // built.
                    ReminderNotifier.getInstance().showNotification(ReminderDebugActivity.this, ReminderRegistry.getType(id));
                }
            });
            // Buttons appear in the order getTypeIds returns.
            list.addView(button);
        }
    }
}
