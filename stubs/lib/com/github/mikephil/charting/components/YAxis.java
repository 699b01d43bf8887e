/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * Maven Central. Only the members the app's chart fragments call.
 */
package com.github.mikephil.charting.components;

/** A value axis on the left or right side of the chart. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private boolean startAtZero = true;

    /** When true the axis starts at 0, else at the smallest value shown. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }
}
