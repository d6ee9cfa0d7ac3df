/*
 * Draws a bar chart of daily step counts taken from StepCounter.getLastSevenDays, a sorted map
 * from day number to record. The bars use consecutive indices, and a parallel label list turns
 * each index into a month/day text through DateAxisFormatter. A dashed limit line at the step
 * target is drawn during chart setup and redrawn on target events. The bar data is loaded at most
 * once per created view, either by the cache-loaded event or by onViewCreated. A button opens the
 * step history screen.
 */
package slim.female.fitness.workout.steps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.biz.adlibs.AdGate;
import com.biz.adlibs.StepCacheLoadedEvent;
import com.biz.adlibs.StepEvent;
import com.biz.adlibs.StepTargetEvent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;

public class StepGraphFragment extends Fragment
{
    private StepCounter stepCounter;
    /**
     * True once the current view's chart has been filled; it is reset in onViewCreated.
     */
    private boolean     loaded;

    /**
     * X-axis labels in the same order as the bar indices, read by DateAxisFormatter.
     */
    private ArrayList<String> dateLabels;

    private BarChart                     chart;
    private SortedMap<Long, StepRecord> dailySteps;

    private BarDataSet dataSet;

    /**
     * Formats day keys as month/day; its time zone is set to UTC in onCreate.
     */
    DateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);

    private void drawGoalLine()
    {
        if (chart != null)
        {
            YAxis axis = chart.getAxisLeft();
            // Removing the old limit lines first keeps a single goal line when the target changes
            // several times.
            axis.removeAllLimitLines();

            int    targetSteps   = stepCounter.getStepTarget();
            String targetTextStr = getResources().getString(R.string.steps_graph_target, String.valueOf(targetSteps));
            LimitLine line = new LimitLine(targetSteps, targetTextStr);

            float dotSize = AdGate.dpToPx(4f);
            // The dash and the gap use the same length, with no phase offset.
            line.enableDashedLine(dotSize, dotSize, 0f);
            line.setLineColor(0xFFD1D1D1);
            line.setLineWidth(1f);
            line.setTextColor(0xFF9999A3);
            line.setTextSize(10f);
            chart.getAxisLeft().addLimitLine(line);
        }
    }

    private void updateChartData()
    {
        if (dailySteps == null)
            return;

        // The labels are rebuilt together with the entries, so label i always belongs to bar i.
        dateLabels.clear();
        Iterator<Map.Entry<Long, StepRecord>> iterator = dailySteps.entrySet().iterator();
        List<BarEntry>       entries = new ArrayList<>();
        int                  index   = 0;
        while (iterator.hasNext())
        {
            Map.Entry<Long, StepRecord> entry  = iterator.next();
            StepRecord stepRecord = entry.getValue();
            // The x value is the position in key order, not the day key itself. The smallest key
            // in the sorted map becomes bar 0, the next becomes bar 1, and so on.
            entries.add(new BarEntry(index, stepRecord.getSteps()));
            String dateString = formatDate(entry.getKey());
            dateLabels.add(dateString);
            index++;
        }
        dataSet = new BarDataSet(entries, "label");
        dataSet.setColor(0xFFFFB467);

        BarData data = new BarData(dataSet);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        data.setBarWidth(.25f);
        chart.setData(data);
        chart.setVisibleXRangeMaximum(7f);
        // At most seven bars are visible at once, and moving to the x value equal to the bar count
        // scrolls to the right end, where the largest day keys sit.
        chart.moveViewToX(dateLabels.size());
        chart.invalidate();
    }

    private String formatDate(long epochDay)
    {
        // A day key times 86,400,000 ms gives that day's midnight in UTC; key 3, for example,
        // becomes 259,200,000 ms.
        return dateFormat.format(new Date(epochDay * DateUtils.DAY_IN_MILLIS));
    }

    private void loadSteps()
    {
        // dateLabels is created here, so before the first load the axis formatter sees null and
        // prints empty labels.
        dailySteps = stepCounter.getLastSevenDays();
        dateLabels = new ArrayList<>();
    }

    private void setupChart(View view)
    {
        BarChart chart = view.findViewById(R.id.steps_bar_chart);
        this.chart = chart;

        // Zoom is off, and the visible range is limited later in updateChartData.
        chart.setScaleEnabled(false);
        chart.getDescription().setEnabled(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // drawGoalLine does nothing while chart is null, so the line can only appear after the
        // field is assigned just above.
        drawGoalLine();

        YAxis left = chart.getAxisLeft();
        chart.getAxisRight().setEnabled(false);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        left.setTextColor(0xFF9999A3);
        left.setDrawLabels(true);
        // Starting the axis at zero keeps bar heights proportional to step counts.
        left.setAxisMinimum(0f);

        XAxis bottom = chart.getXAxis();
        bottom.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottom.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole x indices, one per bar.
        bottom.setGranularity(1f);
        bottom.setValueFormatter(new DateAxisFormatter());
        bottom.setTextColor(0xFF9999A3);
        chart.invalidate();
    }

    /**
     * Called from both the cache-loaded event and onViewCreated. Whichever comes first loads the
     * data, and later calls do nothing until a new view is created, so step events never refresh
     * the chart.
     */
    private void loadOnce()
    {
        if (!loaded)
        {
            // 只加载一次
            loadSteps();
            updateChartData();
            loaded = true;
        }
    }

    private void setupHistoryButton(View view)
    {
        View btn = view.findViewById(R.id.steps_history_btn);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity activity = getActivity();
                if (activity != null)
                {
                    Context appCtx = activity.getApplicationContext();
                    // The application context starts the history screen, and 0 is passed unchanged
                    // to createIntent.
                    Intent intent = StepHistoryActivity.createIntent(appCtx, 0);
                    appCtx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // stepCounter must be set before view setup or any event handler runs, because
        // drawGoalLine and loadSteps read it.
        stepCounter = StepCounter.getInstance();
        // Day keys count local days, so the UTC midnight of a key carries its local date.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_steps_graph, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCacheLoaded(StepCacheLoadedEvent e)
    {
        loadOnce();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetStepChanged(StepTargetEvent e)
    {
        // Only the goal line is replaced; the bars keep their data.
        drawGoalLine();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupChart(view);
        setupHistoryButton(view);
        // A new view has a new chart, which needs the data again.
        loaded = false;
        // setupChart runs before the load, so chart is assigned when updateChartData calls setData
        // on it.
        loadOnce();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepChanged(StepEvent e)
    {
    }

    public class DateAxisFormatter implements IAxisValueFormatter
    {
        @Override
        public String getFormattedValue(float value, AxisBase axis)
        {
            // An empty label is returned while no data is loaded. Otherwise the float x value is
            // truncated to a bar index, so 2.0 maps to the third label.
            if (dateLabels != null && !dateLabels.isEmpty())
                return dateLabels.get((int)value);
            return "";
        }
    }
}
