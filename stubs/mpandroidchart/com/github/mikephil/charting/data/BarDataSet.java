// Stand-in for MPAndroidChart's BarDataSet (not served): a labelled list of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> mValues;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<BarEntry> values) {
        mValues = values;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
