/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves: the animation phases a renderer draws at (1 = fully drawn). */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float phaseX = 1f;
    protected float phaseY = 1f;

}
