/* Small working replacement for MPAndroidChart's data renderer base, which the app carries in com.biz.adlibs: it holds the animator, the view port and the highlight paint. */
package com.biz.adlibs;

import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;

public abstract class BaseRenderer {

    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected BaseRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        paint.setStyle(Paint.Style.STROKE);
    }
}
