// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): the data
// of a pie chart. Written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        // MPAndroidChart's ChartData constructor also computes the data's minimum and maximum
        // values; this stub only copies the single set into a list.
        super(Collections.singletonList(dataSet));
    }

    public void setValueTextSize(float size) {
        for (PieDataSet dataSet : mDataSets) {
            dataSet.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (PieDataSet dataSet : mDataSets) {
            dataSet.setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (PieDataSet dataSet : mDataSets) {
            dataSet.setValueTypeface(typeface);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (PieDataSet dataSet : mDataSets) {
            dataSet.setValueFormatter(formatter);
        }
    }
}
