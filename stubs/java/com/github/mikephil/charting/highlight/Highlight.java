package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart (not served by Maven Central): a highlighted point of a chart. The
 * app only ever passes null, so it holds nothing.
 */
public class Highlight {
}
