// Stand-in for MPAndroidChart's XAxis (not served): settings of the labels drawn under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * This defaults to BOTTOM, unlike MPAndroidChart's XAxis, which defaults to TOP.
     */
    public XAxisPosition mPosition = XAxisPosition.BOTTOM;
    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public enum XAxisPosition { BOTTOM }
}
