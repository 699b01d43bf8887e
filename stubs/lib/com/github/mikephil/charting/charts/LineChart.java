/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * Maven Central. Only the members the app's chart fragments call. This LineChart draws its x
 * labels, its axes, each data set as a (straight or cubic) line with circles and values, and a
 * legend below the chart; animateX reveals the lines from left to right.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Extends View directly here, while MPAndroidChart's LineChart is a ViewGroup through Chart and
 * BarLineChartBase. This stub therefore has none of that library's touch handling such as zoom,
 * drag or highlight.
 */
public class LineChart extends View {
    private String description = "";
    private boolean drawGridBackground = true;
    private YAxis axisLeft = new YAxis();
    private YAxis axisRight = new YAxis();
    private XAxis xAxis = new XAxis();
    private Legend legend = new Legend();
    private LineData data;
    private float phaseX = 1f;
    private ValueAnimator animator;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.#");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Reveals the lines from left to right in the given time. */
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phaseX = 1f;
        super.onDetachedFromWindow();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        textPaint.setColor(Color.DKGRAY);
        if (data == null || data.getXValCount() == 0) {
            textPaint.setTextSize(dp(12));
            canvas.drawText("No chart data available.", dp(8), h / 2f, textPaint);
            return;
        }
        float legendH = dp(22);
        float xLabelH = xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize()) + dp(6) : 0;
        float left = axisLeft.isDrawLabelsEnabled() ? dp(axisLeft.getTextSize()) * 3 + dp(6) : dp(8);
        float right = w - (axisRight.isDrawLabelsEnabled() ? dp(axisRight.getTextSize()) * 3 + dp(6) : dp(8));
        float top = dp(16);
        float bottom = h - legendH - xLabelH;
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            axisPaint.setStyle(Paint.Style.FILL);
            axisPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, axisPaint);
        }

        float yMin = data.getYMin();
        float yMax = data.getYMax();
        // Only the left axis's start-at-zero flag is read, and both axes share one range.
        // MPAndroidChart instead keeps a separate range for each YAxis.
        if (axisLeft.isStartAtZeroEnabled() && yMin > 0) {
            yMin = 0;
        }
        if (yMax - yMin < 1e-6f) {
            yMax = yMin + 1;
        }
        int xCount = data.getXValCount();
        float xStep = xCount > 1 ? (right - left) / (xCount - 1) : 0;

        // axes and grid
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(dp(1));
        axisPaint.setColor(Color.GRAY);
        if (axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, bottom, axisPaint);
        }
        if (axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(right, top, right, bottom, axisPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, y, right, y, axisPaint);
        }
        // The value range is always cut into four equal steps, giving five labels.
        // MPAndroidChart's YAxis instead picks rounded intervals from its label count, which is
        // six by default.
        int ySteps = 4;
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        for (int i = 0; i <= ySteps; i++) {
            float v = yMin + (yMax - yMin) * i / ySteps;
            float y = bottom - (bottom - top) * i / ySteps;
            if (axisLeft.isDrawGridLinesEnabled()) {
                axisPaint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, axisPaint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                String s = valueFormat.format(v);
                canvas.drawText(s, left - dp(4) - textPaint.measureText(s), y + dp(4), textPaint);
            }
            if (axisRight.isDrawLabelsEnabled()) {
                canvas.drawText(valueFormat.format(v), right + dp(4), y + dp(4), textPaint);
            }
        }
        if (xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - dp(4) : bottom + xLabelH - dp(2);
            float lastEnd = -Float.MAX_VALUE;
            float space = textPaint.measureText("0") * Math.max(1, xAxis.getSpaceBetweenLabels()) / 4f;
            for (int i = 0; i < xCount; i++) {
                String s = data.getXVals().get(i);
                if (s == null || s.length() == 0) {
                    continue;
                }
                float tw = textPaint.measureText(s);
                float x = left + xStep * i - tw / 2;
                if (x > lastEnd + space) {
                    canvas.drawText(s, x, labelY, textPaint);
                    lastEnd = x + tw;
                }
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(Color.LTGRAY);
                for (int i = 0; i < xCount; i++) {
                    canvas.drawLine(left + xStep * i, top, left + xStep * i, bottom, axisPaint);
                }
            }
        }

        // lines
        canvas.save();
        canvas.clipRect(0, 0, left + (right - left) * phaseX + dp(4), h);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) {
                continue;
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            linePaint.setColor(set.getColor());
            Path path = new Path();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + xStep * e.getXIndex();
                float y = bottom - (e.getVal() - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    float dx = (x - prevX) * set.getCubicIntensity() * 2;
                    path.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            canvas.drawPath(path, linePaint);
            for (Entry e : entries) {
                float x = left + xStep * e.getXIndex();
                float y = bottom - (e.getVal() - yMin) / (yMax - yMin) * (bottom - top);
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleSize()), linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    String s = valueFormat.format(e.getVal());
                    canvas.drawText(s, x - textPaint.measureText(s) / 2, y - dp(6), textPaint);
                }
            }
        }
        canvas.restore();

        // legend
        float lx = legend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT ? w / 2f : dp(8);
        float ly = h - legendH / 2;
        textPaint.setTextSize(dp(11));
        for (LineDataSet set : data.getDataSets()) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getColor());
            float r = dp(4);
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(lx + r, ly, r, linePaint);
            } else {
                canvas.drawRect(lx, ly - r, lx + 2 * r, ly + r, linePaint);
            }
            textPaint.setColor(Color.DKGRAY);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, lx + 2 * r + dp(4), ly + dp(4), textPaint);
            lx += 2 * r + dp(12) + textPaint.measureText(label);
        }
        if (description.length() > 0) {
            textPaint.setColor(Color.DKGRAY);
            canvas.drawText(description, right - textPaint.measureText(description), bottom - dp(4), textPaint);
        }
    }
}
