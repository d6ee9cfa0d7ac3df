/*
 * Reads the unit once and shows the inch field only for imperial. On OK it parses the input,
 * converts feet and inches to centimetres and checks the range. It then saves the height rounded
 * to two places and tells the listener before closing. Invalid input shows a toast and leaves the
 * dialog open.
 */
package com.biz.adlibs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.util.unit.Length;
import slim.female.fitness.workout.util.unit.UnitPreferences;

/**
 * The user enters body height, in cm or in feet and inches, as the height unit says; it is
 * stored in cm.
 */
public class HeightEntryDialog extends DialogBase {

    private EditText heightInput;
    private EditText inchInput;
    private OnHeightConfirmedListener listener;

    public interface OnHeightConfirmedListener {
        void onConfirm();
    }

    public HeightEntryDialog(Context context, OnHeightConfirmedListener listener) {
        super(context);
        setContentView(R.layout.view_height_entry);
        this.listener = listener;
        // The unit is read once, so a unit change while the dialog is open does not change how the
        // input is parsed.
        final boolean metric = UnitPreferences.getInstance().isHeightMetric();
        heightInput = findViewById(R.id.height_input);
        inchInput = findViewById(R.id.height_inch_input);
        ((TextView) findViewById(R.id.height_unit_label)).setText(UnitPreferences.getInstance().getHeightUnit().getMark());
        ((TextView) findViewById(R.id.height_inch_label)).setText(Length.Unit.IN.getMark());
        findViewById(R.id.height_inch_group).setVisibility(metric ? View.GONE : View.VISIBLE);
        findViewById(R.id.height_cancel_button).setOnClickListener(v -> HeightEntryDialog.this.dismiss());
        findViewById(R.id.height_ok_button).setOnClickListener(v -> {
            float height;
            try {
                // Float.valueOf throws NumberFormatException on empty or non-numeric text, and the
                // catch turns that into the toast.
                height = Float.valueOf(heightInput.getText().toString().trim());
                if (!metric) {
                    String inches = inchInput.getText().toString().trim();
                    // Feet and inches are each converted to cm and then added; an empty inch field
                    // adds 0, so only the feet count.
                    height = new Length(height, Length.Unit.FT).convert(Length.Unit.CM).getValue()
                            + (inches.length() == 0 ? 0 : new Length(Float.valueOf(inches), Length.Unit.IN).convert(Length.Unit.CM).getValue());
                }
            } catch (Throwable e) {
                ToastHelper.makeToastText(getContext(), getContext().getString(R.string.height_enter_valid_value), Toast.LENGTH_SHORT).show();
                return;
            }
            // The bounds are above 0 and at most 300 cm, checked after conversion, so imperial
            // input is held to the same limit.
            if (height <= 0 || height > 300.0F) {
                ToastHelper.makeToastText(getContext(), getContext().getString(R.string.height_enter_valid_value), Toast.LENGTH_SHORT).show();
                return;
            }
            WeightPreferences.getInstance().saveHeight(AdGate.round(height, 2));
            // The listener runs while the dialog is still showing, before dismiss.
            if (HeightEntryDialog.this.listener != null) {
                HeightEntryDialog.this.listener.onConfirm();
            }
            HeightEntryDialog.this.dismiss();
        });
    }
}
