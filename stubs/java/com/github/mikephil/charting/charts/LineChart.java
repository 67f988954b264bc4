package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart (not served by Maven Central): a plain view that keeps
 * its LineData and draws each data set as a line over the data's range, with the x labels of the
 * first and last point made by the x axis' formatter.
 */
public class LineChart extends Chart {

    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is kept for its settings but never drawn, unlike MPAndroidChart, where it is
     * enabled and drawn by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawGridBackground = true;
    private boolean drawBorders;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Taken and ignored: the chart is not scaled by touch. */
    public void setScaleYEnabled(boolean enabled) {
    }

    @Override
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    @Override
    public void clear() {
        data = null;
        highlightValue(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(xAxis.getTextSize() * density);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.GRAY);
            // The text starts at the left padding here, while MPAndroidChart centres it in the
            // view.
            canvas.drawText("No chart data available", getPaddingLeft(), getHeight() / 2f, paint);
            return;
        }
        float left = getPaddingLeft() + 40 * density, top = getPaddingTop() + 10 * density;
        float right = getWidth() - getPaddingRight() - 10 * density;
        float bottom = getHeight() - getPaddingBottom() - 20 * density;
        float xSpan = Math.max(data.getXMax() - data.getXMin(), 1e-6f);
        // The y range is exactly the data's, unlike MPAndroidChart, which by default adds 10 % of
        // the range above and below.
        float ySpan = Math.max(data.getYMax() - data.getYMin(), 1e-6f);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(data.getXMin(), xAxis), left, bottom + 15 * density, paint);
            String last = xAxis.getValueFormatter().getFormattedValue(data.getXMax(), xAxis);
            canvas.drawText(last, right - paint.measureText(last), bottom + 15 * density, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(axisLeft.getTextSize() * density);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(data.getYMax(), axisLeft), getPaddingLeft(), top + 10 * density, paint);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(data.getYMin(), axisLeft), getPaddingLeft(), bottom, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - data.getXMin()) / xSpan * (right - left);
                float y = bottom - (e.getY() - data.getYMin()) / ySpan * (bottom - top);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    canvas.drawCircle(x, y, 3 * density, paint);
                }
            }
            Drawable fill = set.getFillDrawable();
            // With no fill drawable nothing is filled, whereas MPAndroidChart then fills with the
            // set's fill colour.
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(path);
                Entry first = set.getEntryForIndex(0), lastEntry = set.getEntryForIndex(set.getEntryCount() - 1);
                area.lineTo(left + (lastEntry.getX() - data.getXMin()) / xSpan * (right - left), bottom);
                area.lineTo(left + (first.getX() - data.getXMin()) / xSpan * (right - left), bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            // The line is always 2 dp here, whatever line width the set has.
            paint.setStrokeWidth(2 * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
