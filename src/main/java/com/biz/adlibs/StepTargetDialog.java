package com.biz.adlibs;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.steps.StepCounter;

/**
 * Lets the user type a new daily step target; a saved target is announced with StepTargetEvent.
 */
public class StepTargetDialog extends DialogBase {

    private EditText targetInput;

    public StepTargetDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_step_target);
        targetInput = findViewById(R.id.step_target_input);
        targetInput.setText(String.valueOf(StepCounter.getInstance().getStepTarget()));
        findViewById(R.id.step_target_cancel).setOnClickListener(v -> StepTargetDialog.this.dismiss());
        findViewById(R.id.step_target_ok).setOnClickListener(v -> {
            int target;
            try {
                target = Integer.parseInt(targetInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                target = 0;
            }
            // Blank, unparsable or non-positive input keeps the dialog open.
            if (target <= 0) {
                ToastHelper.makeToastText(getContext(), getContext().getString(R.string.step_target_invalid), Toast.LENGTH_SHORT).show();
                return;
            }
            StepCounter.getInstance().setStepTarget(target);
            EventBus.getDefault().post(StepTargetEvent.INSTANCE);
            StepTargetDialog.this.dismiss();
        });
    }
}
