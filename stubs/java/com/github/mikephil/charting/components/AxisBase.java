package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by Maven Central): an axis, its line and the
 * formatter of its labels (plain numbers when none is set). No grid lines are drawn and labels go
 * only at the ends, so the grid settings and the granularity are taken and ignored.
 */
public abstract class AxisBase extends ComponentBase {

    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = 1f;
    protected IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // This prints the float as Java does, so 25 shows as "25.0", whereas MPAndroidChart's
            // default formatter picks its decimals from the axis range.
            return (value, axis) -> String.valueOf(value);
        }
        return valueFormatter;
    }
}
