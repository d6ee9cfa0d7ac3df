package com.biz.adlibs;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;

/**
 * Renderer that draws the vertical and/or horizontal highlight lines through a point of the chart.
 */
public abstract class CrosshairRenderer extends BaseRenderer {

    /**
     * Shared by every call, so it is reset before each line; otherwise the vertical segment would
     * be drawn again along with the horizontal one.
     */
    private Path path = new Path();

    public CrosshairRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Draws the crosshair lines through the given point, using the color, width and path effect of the line settings.
     */
    protected void drawCrosshair(Canvas c, float centerX, float centerY, LimitLine2 limitLine) {

        // Both lines use one paint, so they always share color, width and dash effect.
        paint.setColor(limitLine.getColor());
        paint.setStrokeWidth(limitLine.getLineWidth());
        paint.setPathEffect(limitLine.getPathEffect());

        if(limitLine.isDrawVertical()){
            // draw a vertical line through x
            path.reset();
            // The lines span only the content area, not the whole view.
            path.moveTo(centerX, viewPortHandler.contentTop());
            path.lineTo(centerX, viewPortHandler.contentBottom());
            c.drawPath(path, paint);
        }
        if(limitLine.isDrawHorizontal()){
            // draw a horizontal line through y
            path.reset();
            path.moveTo(viewPortHandler.contentLeft(), centerY);
            path.lineTo(viewPortHandler.contentRight(), centerY);
            c.drawPath(path, paint);
        }
    }

}
