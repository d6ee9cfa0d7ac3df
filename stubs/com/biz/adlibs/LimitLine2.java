/* Small working replacement for MPAndroidChart's line/scatter/candle/radar data set interface, which the app carries in com.biz.adlibs: how its highlight crosshair is drawn. */
package com.biz.adlibs;

import android.graphics.DashPathEffect;

public interface LimitLine2 {

    int getColor();

    float getLineWidth();

    DashPathEffect getPathEffect();

    boolean isDrawVertical();

    boolean isDrawHorizontal();
}
