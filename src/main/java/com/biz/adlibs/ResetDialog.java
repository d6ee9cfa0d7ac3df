package com.biz.adlibs;

import android.content.Context;

import slim.female.fitness.workout.R;

/**
 * Asks before the weight history is cleared.
 */
public class ResetDialog extends DialogBase {

    private OnResetListener listener;

    public interface OnResetListener {
        void onReset();
    }

    public ResetDialog(Context context, OnResetListener listener) {
        super(context);
        setContentView(R.layout.dialog_reset_weight);
        this.listener = listener;
        findViewById(R.id.reset_cancel_button).setOnClickListener(v -> ResetDialog.this.dismiss());
        findViewById(R.id.reset_ok_button).setOnClickListener(v -> {
            WorkoutDbHelper.getInstance().getWritableDatabase().delete("weight_record", null, null);
            if (ResetDialog.this.listener != null) {
                ResetDialog.this.listener.onReset();
            }
            ResetDialog.this.dismiss();
        });
    }
}
