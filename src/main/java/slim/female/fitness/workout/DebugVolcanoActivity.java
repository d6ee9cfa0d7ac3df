/*
 * Debug screen whose button starts DailyPartActivity with the entry code this screen was started
 * with.
 */
package slim.female.fitness.workout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obbetix.volcano.ui.DailyPartActivity;

/**
 * Debug screen that opens the charging screen, handing on the caller's entry code.
 */
public class DebugVolcanoActivity extends BaseActivity {

    public static Intent createIntent(Context context, int entry) {
        Intent intent = new Intent(context, DebugVolcanoActivity.class);
        intent.putExtra("entry", entry);
        // A non-activity context has no task to start into, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_volcano);
        findViewById(R.id.open_volcano).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry code is read at click time, and 0 is used when the extra is missing.
                startActivity(DailyPartActivity.createIntent(DebugVolcanoActivity.this, getIntent().getIntExtra("entry", 0)));
            }
        });
    }
}
