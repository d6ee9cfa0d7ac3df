/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: a y axis. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
