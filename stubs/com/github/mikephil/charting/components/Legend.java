/* Small working replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no
 * registry here serves, with the members the app calls: the chart's legend. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
