/*
 * Chart marker for MPAndroidChart that shows the highlighted entry's Y value, rounded to two
 * decimals, in the layout's value TextView.
 */
package com.welbedex.energymanagement.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbedex.energymanagement.R;

import java.util.Locale;

/**
 * MarkerView is a simple way to display a View above a data-point on the
 * Chart.
 *
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView textView;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        textView = findViewById(R.id.value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Uses the device locale, so 3.14159 shows as 3.14, or as 3,14 under a comma-decimal
        // locale.
        String s = String.format(Locale.getDefault(), "%.2f", e.getY());
        textView.setText(s);
        // The superclass call comes after the text is set, so the marker is measured and laid out
        // with the new content.
        super.refreshContent(e, highlight);
    }
}
