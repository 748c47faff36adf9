// Stand-in for MPAndroidChart's Legend (not served): a flag only; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase { }
