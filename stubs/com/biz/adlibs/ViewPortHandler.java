/* Small working replacement for MPAndroidChart's view port handler, which the app carries in com.biz.adlibs: the content rectangle of a chart. */
package com.biz.adlibs;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF contentRect = new RectF();

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }
}
