/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: a line chart, straight or
 * smoothed, with circles and a fill below the line. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        // Pads the x range by half a unit at each end, where MPAndroidChart's line chart spans
        // exactly the lowest to the highest x.
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet line = (LineDataSet) set;
            List<Entry> entries = line.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = linePath(line, entries);
            if (line.isDrawFilledEnabled()) {
                drawFill(canvas, line, path, entries);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawPath(path, paint);
            for (Entry entry : entries) {
                float x = toX(entry.getX());
                float y = toY(entry.getY());
                if (line.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(line.getCircleColor());
                    canvas.drawCircle(x, y, dp(line.getCircleRadius()), paint);
                    if (line.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(line.getCircleRadius()) / 2, paint);
                    }
                }
                if (line.isDrawValuesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(line.getColor());
                    paint.setTextSize(dp(line.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Values are labelled with the left axis formatter, not with a data set value
                    // formatter as in MPAndroidChart.
                    canvas.drawText(axisLeft.getFormattedLabel(entry.getY()), x, y - dp(5), paint);
                }
            }
        }
    }

    private Path linePath(LineDataSet line, List<Entry> entries) {
        Path path = new Path();
        float prevX = toX(entries.get(0).getX());
        float prevY = toY(entries.get(0).getY());
        path.moveTo(prevX, prevY);
        for (int i = 1; i < entries.size(); i++) {
            float x = toX(entries.get(i).getX());
            float y = toY(entries.get(i).getY());
            switch (line.getMode()) {
                case STEPPED:
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                    break;
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    // Both bezier modes draw the same curve, with control points at the horizontal
                    // midpoint and no cubic intensity; in MPAndroidChart only HORIZONTAL_BEZIER
                    // bends this way.
                    float mid = (prevX + x) / 2;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                    break;
                default:
                    path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        return path;
    }

    private void drawFill(Canvas canvas, LineDataSet line, Path linePath, List<Entry> entries) {
        Path fill = new Path(linePath);
        fill.lineTo(toX(entries.get(entries.size() - 1).getX()), content.bottom);
        fill.lineTo(toX(entries.get(0).getX()), content.bottom);
        fill.close();
        Drawable drawable = line.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getFillColor());
            paint.setAlpha(line.getFillAlpha());
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
    }
}
