package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart (not served by Maven Central): the base of the charts, a plain
 * view that keeps its parts (description, legend, x axis). It draws no marker or highlight, takes
 * no touch and does not animate: those settings are taken and ignored.
 */
public abstract class Chart extends View {

    /**
     * The description and legend are kept for their settings but never drawn, unlike
     * MPAndroidChart, which draws both when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(IMarker marker) {
    }

    /** No point is drawn highlighted; the chart is drawn again. */
    public void highlightValue(Highlight high) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    /** The lines are drawn in full at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public abstract void notifyDataSetChanged();

    /** Drops the data; the chart shows that it has none. */
    public abstract void clear();
}
