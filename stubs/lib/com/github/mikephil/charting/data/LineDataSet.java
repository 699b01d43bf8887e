/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * Maven Central. Only the members the app's chart fragments call.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** One line: its entries, label and drawing settings. */
public class LineDataSet {
    private List<Entry> entries;
    private String label;
    private boolean drawCubic = false;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setLineWidth(float width) {
        // The width is stored exactly as given, whereas MPAndroidChart clamps it to 0.2–10 and
        // converts it from dp to pixels.
        lineWidth = width;
    }

    public void setCircleSize(float size) {
        // The size is stored exactly as given, whereas MPAndroidChart converts it from dp to
        // pixels.
        circleSize = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        // The size is stored exactly as given, whereas MPAndroidChart converts it from dp to
        // pixels.
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
