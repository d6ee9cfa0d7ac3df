/*
 * Dialog where the user types a body weight that ends up saved in kilograms through
 * WeightPreferences. The OK handler runs the whole pipeline: reject empty or unparsable text,
 * convert pounds to kilograms when the unit preference is imperial, range-check, round, save,
 * notify the optional listener, then dismiss. Cancel only dismisses. The unit label shows the
 * preferred unit so the typed number matches the conversion the handler applies.
 */
package com.biz.adlibs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.util.unit.UnitPreferences;
import slim.female.fitness.workout.util.unit.Weight;

public class WeightEntryDialog extends DialogBase {

    private TextView unitLabel;
    private EditText weightInput;
    private OnWeightConfirmedListener listener;

    /**
     * Called after the weight has been saved, just before the dialog closes.
     */
    public interface OnWeightConfirmedListener {
        void onConfirm();
    }

    public WeightEntryDialog(Context context, OnWeightConfirmedListener listener) {
        super(context);
        setContentView(R.layout.view_weight_entry);
        this.listener = listener;
        weightInput = findViewById(R.id.calibration_weight_input);
        findViewById(R.id.calibration_weight_cancel_button).setOnClickListener(
                v -> WeightEntryDialog.this.dismiss());
        findViewById(R.id.calibration_weight_ok_button).setOnClickListener(v -> {
            // Trimmed input that is empty shows the invalid-value toast and leaves the dialog open
            // for another try.
            String weightInputValue = weightInput.getText().toString().trim();
            if (weightInputValue.length() == 0) {
                ToastHelper.makeToastText(getContext(),getContext().getString(R.string.edit_calibraton_enter_valid_value_text), Toast.LENGTH_SHORT).show();
                return;
            }
            float weight;
            // Text such as "7x" throws here; the catch shows the same toast and keeps the dialog
            // open.
            try {
                weight = Float.valueOf(weightInputValue);
            } catch (Throwable e) {
                ToastHelper.makeToastText(getContext(),getContext().getString(R.string.edit_calibraton_enter_valid_value_text), Toast.LENGTH_SHORT).show();
                return;
            }

            // Input is in pounds when the user prefers imperial units; store kilograms
            if (!UnitPreferences.getInstance().isWeightMetric()) {
                Weight w = new Weight(weight, Weight.Unit.LB);
                weight = w.convert(Weight.Unit.KG).getValue();
            }

            // The check runs after conversion, so the 0–300 limit applies to the kilogram value
            // being stored, not to the number typed.
            if (!isValidWeight(getContext(), weight)) return;
            weight = AdGate.round(weight, 2);
            Log.e("dbg", "weight: " + weight);
            WeightPreferences.getInstance().saveWeight(weight);
            // The listener is optional; the weight is saved whether or not one was given.
            if (WeightEntryDialog.this.listener != null) {
                WeightEntryDialog.this.listener.onConfirm();
            }
            WeightEntryDialog.this.dismiss();
        });
        unitLabel = findViewById(R.id.calibration_weight_unit_label);
        // Shows the preferred unit's mark, matching the unit the OK handler assumes when deciding
        // whether to convert.
        unitLabel.setText(UnitPreferences.getInstance().getWeightUnit().getMark());
    }

    /**
     * Accepts 0 through 300 inclusive; any value outside shows the invalid-value toast itself and
     * returns false, so callers only need to stop.
     */
    public static boolean isValidWeight(Context context, float weight) {
        if (weight > 300.0F || weight < 0) {
            ToastHelper.makeToastText(context, context.getString(R.string.edit_calibraton_enter_valid_value_text), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
