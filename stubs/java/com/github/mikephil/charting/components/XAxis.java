package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by Maven Central): the x axis and where it is drawn.
 */
public class XAxis extends AxisBase {

    /**
     * Only TOP and BOTTOM exist here. MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
