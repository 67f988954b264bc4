package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart 3.0 (not served by Maven Central): an axis, its look and the
 * formatter of its labels (plain numbers when none is set).
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;
    protected int gridColor = Color.GRAY;
    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = 1f;
    protected float granularity = 1f;
    protected IAxisValueFormatter valueFormatter;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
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

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            return (value, axis) -> String.valueOf(value);
        }
        return valueFormatter;
    }
}
