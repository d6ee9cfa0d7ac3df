/*
 * Shows the figures of the StepCounter singleton's current record: step count, whole minutes,
 * calories, distance in the user's unit, and the share of the step target in a circular progress
 * view. The fragment registers with the default EventBus in onCreate and unregisters in onDestroy.
 * Step cache, change and reset events redraw the figures through updateStepViews. A target event
 * also rewrites the target label. onViewCreated binds the views and then draws once. Tapping the
 * target label opens a StepTargetDialog.
 */
package slim.female.fitness.workout.steps;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.biz.adlibs.AdGate;
import com.biz.adlibs.StepCacheLoadedEvent;
import com.biz.adlibs.StepEvent;
import com.biz.adlibs.StepResetEvent;
import com.biz.adlibs.StepTargetDialog;
import com.biz.adlibs.StepTargetEvent;
import com.white.progressview.CircleProgressView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.util.unit.Length;
import slim.female.fitness.workout.util.unit.UnitPreferences;

public class StepCurrDayFragment extends Fragment
{
    private DecimalFormat      decimalFormat;
    private TextView           minutesText;
    private TextView           distanceText;
    private TextView           energyText;
    private TextView           stepsText;
    private TextView           unitText;
    private TextView           targetText;
    private UnitPreferences    unitPreference;
    private CircleProgressView progressView;

    /**
     * Single source of the current record, the step target, and the step-to-centimetre and
     * step-to-calorie conversions.
     */
    private StepCounter stepManager;

    private void updateStepViews()
    {
        // With no current record the method returns before touching any view, so the screen keeps
        // whatever it showed last.
        StepRecord record = stepManager.getCurrentRecord();
        if (record == null)
            return;

        int       steps           = record.getSteps();
        int       centimeters     = stepManager.stepsToCentimeters(steps);
        // The walked length starts in centimetres and is converted to the unit chosen for distance,
        // so the unit mark comes from the converted length.
        Length    stepStrideLen   = new Length(centimeters, Length.Unit.CM);
        Length    userStrideLen   = stepStrideLen.convert(unitPreference.getDistanceUnit());
        float     userStrideValue = userStrideLen.getValue();
        String    userStrideStr   = decimalFormat.format(userStrideValue);
        String    userStrideUnit  = userStrideLen.getUnit().getMark();
        long      millis          = record.getDuration();
        // Integer division drops partial minutes, so 119,999 ms gives 1 minute.
        long      durationMin     = millis / DateUtils.MINUTE_IN_MILLIS;
        float     calories        = stepManager.calculateCalories(steps);
        String    caloriesStr  = decimalFormat.format(calories);
        float     percentage    = steps * 100f / stepManager.getStepTarget();
        // The cast truncates. 3,400 steps against a 10,000 target give 34.0, shown as 34. 50 steps
        // give 0.5, which truncates to 0 and is lifted to 1 below.
        int       percentage100 = (int)percentage;

        // energyText receives the calculateCalories result, and distanceText receives the
        // converted stride length.
        stepsText.setText(String.valueOf(steps));
        energyText.setText(caloriesStr);
        minutesText.setText(String.valueOf(durationMin));
        distanceText.setText(userStrideStr);
        unitText.setText(userStrideUnit);

        // Show at least 1% once any step has been counted
        if (percentage100 == 0 && steps > 0)
            percentage100 = 1;
        progressView.setProgress(percentage100);
    }

    private void updateTargetText()
    {
        String targetTextStr = String.valueOf(stepManager.getStepTarget());
        targetText.setText(getResources().getString(R.string.steps_curr_target, targetTextStr));
        // Each call sets a new listener that replaces the previous one, so repeated target updates
        // do not stack listeners.
        targetText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSetTargetDialog();
            }
        });
    }

    private void showSetTargetDialog()
    {
        // The dialog needs an activity, so the tap does nothing while the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            StepTargetDialog setTargetDialog = new StepTargetDialog(activity);
            setTargetDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so the subscriber methods receive
        // events for the fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
        stepManager = StepCounter.getInstance();
        unitPreference = UnitPreferences.getInstance();
        AdGate.initAds();
        // FLOOR makes 2.459 show as 2.45 rather than 2.46, so shown calories and distance never
        // round up.
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_steps_current_day, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCachedLoaded(StepCacheLoadedEvent e)
    {
        updateStepViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepChanged(StepEvent e)
    {
        updateStepViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepReset(StepResetEvent e)
    {
        updateStepViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetStepChanged(StepTargetEvent e)
    {
        // The target label is set first and the step views second, because the progress percentage
        // is divided by the new target.
        updateTargetText();
        updateStepViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        progressView = view.findViewById(R.id.steps_circle_progress_view);
        stepsText = view.findViewById(R.id.steps_steps);
        distanceText = view.findViewById(R.id.steps_curr_stride_text);
        unitText = view.findViewById(R.id.steps_curr_stride_unit);
        energyText = view.findViewById(R.id.steps_energy_text);
        minutesText = view.findViewById(R.id.steps_minutes_text);
        targetText = view.findViewById(R.id.steps_curr_target);

        // The views are bound before the first draw, and the event handlers reuse these same
        // fields.
        updateTargetText();
        updateStepViews();
    }
}
