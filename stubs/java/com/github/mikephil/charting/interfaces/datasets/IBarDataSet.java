// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): what a
// bar renderer reads from a bar data set. Written from the app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    YAxis.AxisDependency getAxisDependency();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);
}
