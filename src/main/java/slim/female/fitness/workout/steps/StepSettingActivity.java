/*
 * Provides the step-counting settings screen: it shows the current daily step target, opens
 * StepTargetDialog to change it, and offers a notification switch. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy. While registered, any StepTargetEvent
 * refreshes the target text on the main thread. Tapping the switch stores the new flag in
 * StepCounter, starts the daemon and posts the new state as a BooleanValue.
 */
package slim.female.fitness.workout.steps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.BooleanValue;
import com.biz.adlibs.StepTargetDialog;
import com.biz.adlibs.StepTargetEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class StepSettingActivity extends BaseActivity {

    private TextView targetView;

    public static Intent createIntent(Context context, int launcherIdType) {
        Intent intent = new Intent(context, StepSettingActivity.class);
        intent.putExtra("entry", launcherIdType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void setupTargetClick() {
        findViewById(R.id.step_target).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not report back directly; the new target reaches this screen
                // through the StepTargetEvent subscription.
                StepTargetDialog dialog = new StepTargetDialog(StepSettingActivity.this);
                dialog.show();
            }
        });
        // Must be found before updateTargetText, which writes into this view.
        targetView = (TextView) findViewById(R.id.step_target_steps);
        updateTargetText();
    }

    private void setupHeader() {
        TextView titleView = (TextView) findViewById(R.id.profile_title);
        titleView.setText(R.string.settings);
        findViewById(R.id.profile_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the target fresh from the StepCounter singleton each time, so it also serves as the
     * refresh after an event.
     */
    private void updateTargetText() {
        StepCounter stepCounter = StepCounter.getInstance();
        String text = String.valueOf(stepCounter.getStepTarget());
        targetView.setText(text);
    }

    private void setupToggle() {
        final StepCounter stepCounter = StepCounter.getInstance();
        final View toggle = findViewById(R.id.switch_notification);
        // Uses the view's selected state as the switch value, starting from the stored flag.
        toggle.setSelected(stepCounter.isNotificationEnabled());
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !toggle.isSelected();
                toggle.setSelected(selected);
                stepCounter.setNotificationEnabled(selected);

                // Enabling goes through startDaemonIfEnabled, which sees the flag just saved;
                // disabling calls startDaemon directly.
                if (selected) {
                    stepCounter.startDaemonIfEnabled();
                } else {
                    stepCounter.startDaemon();
                }
                // Broadcasts the new switch state so other subscribers can react.
                EventBus.getDefault().post(BooleanValue.of(selected));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_setting);
        AdInitializer.init(this, R.color.colorPrimary);
        // Registration must come before the dialog can fire, or target changes made here would be
        // missed.
        EventBus.getDefault().register(this);
        setupHeader();
        setupTargetClick();
        setupToggle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets the text update run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetStepsChanged(StepTargetEvent event) {
        updateTargetText();
    }
}
