// Stand-in for MPAndroidChart's YAxis (not served): settings of a value axis beside the bars.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    public float mSpaceTop = 10f;
    /**
     * The force flag is ignored here, unlike MPAndroidChart.
     */
    public void setLabelCount(int count, boolean force) { setLabelCount(count); }
    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    public void setSpaceTop(float percent) { mSpaceTop = percent; }
    public enum YAxisLabelPosition { OUTSIDE_CHART }
}
