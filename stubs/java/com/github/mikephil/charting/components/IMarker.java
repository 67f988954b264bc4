package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart (not served by Maven Central): what a chart shows at a highlighted point.
 */
public interface IMarker {

    /**
     * MPAndroidChart's IMarker also declares draw and getOffset.
     */
    void refreshContent(Entry e, Highlight highlight);
}
