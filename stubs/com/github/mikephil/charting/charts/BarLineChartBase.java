/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: the base of the bar and line
 * charts: two y axes, a viewport over the x range, and the drawing of grid, axes, labels and
 * limit lines around the data that the subclass draws. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean dragYEnabled = true;
    private float visibleXRangeMaximum = Float.NaN;
    private float viewportLeft = Float.NaN;
    protected float xLow;
    protected float xHigh;
    protected float yLow;
    protected float yHigh;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is kept for setting but never drawn, unlike MPAndroidChart, which draws it by
     * default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The three gesture flags are only stored; this stub has no touch handling, so the chart never
     * zooms or drags, unlike MPAndroidChart.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        this.dragYEnabled = enabled;
    }

    /** At most this x range is visible at once; the rest is reached by moving the viewport. */
    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    /** Moves the viewport so that its left edge is at the x value (within the data). */
    public void moveViewToX(float xValue) {
        this.viewportLeft = xValue;
        invalidate();
    }

    /** The space a bar or point takes beside its x value at the ends of the x range. */
    protected float xSpace() {
        return 0f;
    }

    /** The lowest and highest x values in view, the lowest and highest y values of the axis. */
    private void computeRanges() {
        float[] bounds = data.getBounds();
        float min = bounds[0] - xSpace();
        float max = bounds[1] + xSpace();
        if (!Float.isNaN(visibleXRangeMaximum) && max - min > visibleXRangeMaximum) {
            float left = Float.isNaN(viewportLeft) ? min : viewportLeft;
            left = Math.max(min, Math.min(left, max - visibleXRangeMaximum));
            xLow = left;
            xHigh = left + visibleXRangeMaximum;
        } else {
            xLow = min;
            xHigh = max == min ? min + 1 : max;
        }
        float top = bounds[3];
        for (LimitLine line : axisLeft.getLimitLines()) {
            top = Math.max(top, line.getLimit());
        }
        yLow = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, bounds[2]);
        float span = top - yLow;
        yHigh = span <= 0 ? yLow + 1 : top + span * 0.1f;
    }

    protected float toX(float x) {
        return content.left + (x - xLow) / (xHigh - xLow) * content.width();
    }

    protected float toY(float y) {
        return content.bottom - (y - yLow) / (yHigh - yLow) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        float yText = dp(axisLeft.getTextSize());
        float xText = dp(xAxis.getTextSize());
        paint.setTextSize(yText);
        float labelWidth = 0;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(yLabel(i))));
            }
        }
        // Every position other than TOP draws the labels below the content, where MPAndroidChart
        // places them as each position names.
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float xLabelSpace = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xText * 1.6f : 0;
        content.set(getPaddingLeft() + labelWidth + dp(8), getPaddingTop() + dp(8) + (xBottom ? 0 : xLabelSpace),
                getWidth() - getPaddingRight() - dp(8),
                getHeight() - getPaddingBottom() - dp(4) - dp(extraBottomOffset) - (xBottom ? xLabelSpace : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawYAxis(canvas);
        drawXAxis(canvas, xBottom);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        drawLimitLines(canvas);
    }

    private float yLabel(int i) {
        // Labels split the axis range evenly, so they can fall on values such as 13.2 (range 0 to
        // 66 with 6 labels gives steps of 13.2), while MPAndroidChart rounds its label interval to
        // a round number.
        return yLow + (yHigh - yLow) * i / (axisLeft.getLabelCount() - 1);
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float value = yLabel(i);
            float y = toY(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(dp(1) / 2);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - dp(4), y + paint.getTextSize() / 3, paint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float range = xHigh - xLow;
        float step = Math.max(xAxis.getGranularity(), range / Math.max(1, xAxis.getLabelCount() - 1));
        if (xAxis.getGranularity() > 0) {
            step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? content.bottom + paint.getTextSize() * 1.3f : content.top - paint.getTextSize() * 0.5f;
        for (float x = (float) Math.ceil(xLow / step) * step; x <= xHigh + step / 1000; x += step) {
            float px = toX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(1) / 2);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(x), px, labelY, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = toY(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getTextColor());
                paint.setTextSize(dp(line.getTextSize()));
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), content.right, y - dp(3), paint);
            }
        }
    }

    /** Draws the data inside the content area. */
    protected abstract void drawData(Canvas canvas);
}
