package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served by Maven Central): what every part of a chart has.
 */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /** In dp, as the library takes it. */
    public void setTextSize(float size) {
        // The size is stored as given, while MPAndroidChart clamps it to 6–24 dp and stores
        // pixels.
        this.textSize = size;
    }
}
