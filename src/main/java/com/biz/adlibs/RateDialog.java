package com.biz.adlibs;

import android.content.Context;

import slim.female.fitness.workout.R;

/**
 * Asks for a rating; its button opens this app's store page.
 */
public class RateDialog extends DialogBase {

    public RateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.btn_rate).setOnClickListener(v -> {
            AdGate.launchRating(getContext());
            RateDialog.this.dismiss();
        });
    }
}
