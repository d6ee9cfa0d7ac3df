/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: the type of a bar series. */
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
