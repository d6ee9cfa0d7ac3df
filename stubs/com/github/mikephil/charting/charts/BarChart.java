/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: a bar chart. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        // Always pads each end by half a bar plus 0.25, so end bars are never cut; MPAndroidChart
        // 3.0 pads by half a bar only after setFitBars(true).
        return data.getBarWidth() / 2 + 0.25f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        for (IBarDataSet set : data.getDataSets()) {
            BarDataSet bars = (BarDataSet) set;
            for (BarEntry entry : bars.getEntries()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(bars.getColor());
                float top = toY(Math.max(entry.getY(), yLow));
                canvas.drawRect(toX(entry.getX() - half), top, toX(entry.getX() + half), toY(yLow), paint);
                if (bars.isDrawValuesEnabled()) {
                    paint.setTextSize(dp(bars.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(axisLeft.getFormattedLabel(entry.getY()), toX(entry.getX()), top - dp(2), paint);
                }
            }
        }
    }
}
