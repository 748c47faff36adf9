// Stand-in for MPAndroidChart's AxisBase (not served): label, grid and range settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean mDrawGridLines = true, mDrawAxisLine = true, mCustomAxisMin;
    public float mGranularity = 1f, mAxisMinimum;
    public int mLabelCount = 6;
    private ValueFormatter mFormatter;
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public void setLabelCount(int count) { mLabelCount = count; }

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }

    public void setValueFormatter(ValueFormatter f) { mFormatter = f; }

    public ValueFormatter getValueFormatter() {
        // With no formatter set, labels are String.valueOf text such as "2.0"; MPAndroidChart's
        // default formatter leaves out needless decimals.
        if (mFormatter == null) mFormatter = new ValueFormatter() { };
        return mFormatter;
    }
}
