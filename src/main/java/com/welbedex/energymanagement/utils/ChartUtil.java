/*
 * Applies one shared line style to an MPAndroidChart data set in place.
 */
package com.welbedex.energymanagement.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.data.LineDataSet;

/**
 * Looks of the chart lines.
 */
public class ChartUtil {

    /** A line of the colour, drawn in the mode, with no point circles and filled with the drawable. */
    public static void lineSet(Context context, LineDataSet dataSet, int color, LineDataSet.Mode mode, int drawableRes) {
        dataSet.setColor(color);
        dataSet.setMode(mode);
        dataSet.setDrawCircles(false);
        // Filling must be switched on, or the fill drawable set next is not drawn.
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
