// Stand-in for MPAndroidChart's Description (not served): a flag only; no description text is set.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase { }
