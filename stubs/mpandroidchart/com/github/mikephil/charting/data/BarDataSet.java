// Stand-in for MPAndroidChart's BarDataSet (not served): a list of bars with their colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> mValues;
    private List<Integer> mColors = Collections.singletonList(0xFF8CEAFF);

    /**
     * The label is ignored here; MPAndroidChart shows it in the legend.
     */
    public BarDataSet(List<BarEntry> values, String label) { mValues = values; }
    public void setValues(List<BarEntry> values) { mValues = values; }
    public void setColors(List<Integer> colors) { mColors = colors; }
    // The stand-in chart draws no value texts.
    public void setDrawValues(boolean enabled) { }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return mValues.get(index); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }
}
