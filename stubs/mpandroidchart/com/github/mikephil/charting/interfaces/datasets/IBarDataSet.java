// Stand-in for MPAndroidChart's IBarDataSet (not served): the bars and colours a chart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    int getColor(int index);
}
