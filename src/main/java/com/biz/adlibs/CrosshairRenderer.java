package com.biz.adlibs;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer that draws the vertical and/or horizontal highlight lines through a point of the chart.
 */
public abstract class CrosshairRenderer extends BarLineScatterCandleBubbleRenderer {

    /**
     * Shared by every call, so it is reset before each line; otherwise the vertical segment would
     * be drawn again along with the horizontal one.
     */
    private Path path = new Path();

    public CrosshairRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Draws the crosshair lines through the given point, using the highlight color, width and path effect of the data set.
     */
    protected void drawCrosshair(Canvas c, float centerX, float centerY, ILineScatterCandleRadarDataSet set) {

        // Both lines use one paint, so they always share color, width and dash effect.
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        if(set.isVerticalHighlightIndicatorEnabled()){
            // draw a vertical line through x
            path.reset();
            // The lines span only the content area, not the whole view.
            path.moveTo(centerX, mViewPortHandler.contentTop());
            path.lineTo(centerX, mViewPortHandler.contentBottom());
            c.drawPath(path, mHighlightPaint);
        }
        if(set.isHorizontalHighlightIndicatorEnabled()){
            // draw a horizontal line through y
            path.reset();
            path.moveTo(mViewPortHandler.contentLeft(), centerY);
            path.lineTo(mViewPortHandler.contentRight(), centerY);
            c.drawPath(path, mHighlightPaint);
        }
    }

}
