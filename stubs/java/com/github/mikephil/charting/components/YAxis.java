package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by Maven Central): a y axis (left or right).
 */
public class YAxis extends AxisBase {
}
