// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): told
// when the user selects a value on a chart. Written from the app's callers.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
