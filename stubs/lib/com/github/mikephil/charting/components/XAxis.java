/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * Maven Central. Only the members the app's chart fragments call.
 */
package com.github.mikephil.charting.components;

/** The label axis (x values are the chart data's x labels). */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Minimum room between two labels, in characters. */
    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
