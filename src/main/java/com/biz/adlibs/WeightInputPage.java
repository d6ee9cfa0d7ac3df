/*
 * Shows a form where the user types a weight and posts it on the EventBus when the done button is
 * pressed. bindView finds the views, shows the form and labels the unit from UnitPreferences.
 * saveWeight turns the text into kilograms, checks it and posts WeightAddedEvent, then hides the
 * form behind a progress view. contentView and progressView are assigned in bindView, so
 * showContent and showProgress need it to have run first.
 */
package com.biz.adlibs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import slim.female.fitness.workout.WeightBmiFragment;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.util.unit.UnitPreferences;
import slim.female.fitness.workout.util.unit.Weight;

public class WeightInputPage extends BaseFragment {


    /**
     * The form area and the progress area; only one of them is visible at a time.
     */
    private View contentView;
    private View progressView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.page_weight_input, container, false);
    }

    @Override
    public void bindView(View rootView) {
        final EditText weightInput = (EditText) rootView.findViewById(R.id.weight);
        View doneBtn = rootView.findViewById(R.id.done);
        contentView = rootView.findViewById(R.id.scrollView);
        progressView = rootView.findViewById(R.id.progress_holder);

        TextView doneBtnText = (TextView) rootView.findViewById(R.id.done_text);
        doneBtnText.setText(doneBtn.getContext().getResources().getString(R.string.weight_chart_title).toUpperCase());

        showContent();

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWeight(weightInput);
            }
        });
        TextView weightUnit = (TextView) rootView.findViewById(R.id.weight_unit);
        // The unit shown here comes from the same preference that saveWeight checks, so the number
        // typed is read in the unit the user sees.
        weightUnit.setText(UnitPreferences.getInstance().getWeightUnit().getMark());
    }


    private void saveWeight(EditText weightInput) {
        Context context = WorkoutApplication.getAppContext();
        String content = weightInput.getText().toString().trim();
        // Blank input, or input that is only spaces, shows the enter_weight toast and stops.
        if (content.length() == 0) {
            ToastHelper.makeToastText(context, context.getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
            return;
        }
        float weight;
        try {
            // Text such as "abc" throws here and gets the same toast as blank input; "72.5" parses
            // to 72.5.
            weight = Float.valueOf(content);
        } catch (Throwable e) {
            ToastHelper.makeToastText(context, context.getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
            return;
        }
        // Entered pounds are converted to kilograms before validation
        if (!UnitPreferences.getInstance().isWeightMetric()) {
            // For example, 150 lb becomes about 68.04 kg, so validation and the posted event
            // always work in kilograms.
            weight = new Weight(weight, Weight.Unit.LB)
                    .convert(Weight.Unit.KG).getValue();
        }

        if (!WeightEntryDialog.isValidWeight(context, weight)) {
            return;
        }

        // The value passed to AdGate.round here is already in kilograms, whatever unit the user
        // typed.
        weight = AdGate.round(weight, 2);
        EventBus.getDefault().post(new WeightBmiFragment.WeightAddedEvent(weight));

        // The form is hidden once the event is sent. Only bindView calls showContent.
        showProgress();
    }

    private void showContent() {
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

    }

    private void showProgress() {
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

}
