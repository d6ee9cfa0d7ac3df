/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: the series a chart shows and
 * the bounds of their values. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            ((DataSet<?>) set).setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) {
            ((DataSet<?>) set).setHighlightEnabled(enabled);
        }
    }

    /** {xMin, xMax, yMin, yMax} over all entries, or null when there are none. */
    public float[] getBounds() {
        float[] bounds = null;
        for (T set : dataSets) {
            for (Entry entry : ((DataSet<?>) set).getEntries()) {
                if (bounds == null) {
                    bounds = new float[]{entry.getX(), entry.getX(), entry.getY(), entry.getY()};
                } else {
                    bounds[0] = Math.min(bounds[0], entry.getX());
                    bounds[1] = Math.max(bounds[1], entry.getX());
                    bounds[2] = Math.min(bounds[2], entry.getY());
                    bounds[3] = Math.max(bounds[3], entry.getY());
                }
            }
        }
        return bounds;
    }
}
