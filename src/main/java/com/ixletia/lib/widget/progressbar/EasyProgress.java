/*
 * Draws a spinning arc that keeps growing and shrinking, sized to the smaller side of the view.
 * The first onDraw starts the animation. startAnimation builds a two-phase AnimatorSet through
 * createAnimatorSet and restarts itself each time it ends unless cancelled, so it loops until the
 * view is detached. The animators write the shared fields startAngle, offset and sweep and call
 * invalidate. onDraw then draws the arc from those fields inside bounds, which onSizeChanged and
 * setBorderWidth recompute.
 */
package com.ixletia.lib.widget.progressbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixletia.lib.R;

/**
 * 无限环形加载条，支持自定义属性
 */
public class EasyProgress extends View {
    private static final String SOURCE_FILE = "EasyProgress.java";
    private Paint paint;
    private RectF bounds;
    private float startAngle = -45;
    private static float sweepMin = -19;
    /**
     * Sweeps are negative, so the arc is drawn counterclockwise from its start; the range runs
     * from -19 to -19 - 286 = -305 degrees.
     */
    private static float sweepMax = sweepMin - 286;
    private float sweep = sweepMin;
    private float offset = 0;
    /**
     * Stays 0 when border_Width is not set in XML, which Paint draws as a hairline stroke.
     */
    private int borderWidth;
    /**
     * Length in milliseconds of each phase; a full grow-and-shrink cycle takes two phases, 1320
     * ms.
     */
    private int duration = 660;
    private int diameter;
    private AnimatorSet animatorSet;
    private int arcColor;
    private static final int DEFAULT_ARC_COLOR = Color.parseColor("#2a97ae");

    public EasyProgress(Context context) {
        this(context, null);
    }

    public EasyProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcColor = DEFAULT_ARC_COLOR;
        initAttrs(context, attrs, defStyleAttr);
        // Runs after initAttrs so the paint takes the parsed color and border width;
        // setBorderWidth and setArcColor rely on the paint built here.
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(arcColor);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        bounds = new RectF();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyProgressAttr, defStyle, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.EasyProgressAttr_arc_Color) {
                arcColor = typedArray.getColor(attr, arcColor);
            } else if (attr == R.styleable.EasyProgressAttr_border_Width) {
                borderWidth = typedArray.getDimensionPixelSize(attr, 14);
            }
        }
        System.out.println("borderWidth="+borderWidth);
        typedArray.recycle();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(bounds, startAngle + offset, sweep, false, paint);
        // The animation starts lazily on the first draw, and again on any later draw where no set
        // is running, e.g. after the view is reattached following onDetachedFromWindow.
        if (animatorSet == null || !animatorSet.isRunning()) {
            startAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc box is square on the smaller side, e.g. w=100 and h=80 give a diameter of 80.
        diameter = w < h ? w : h;
        updateBounds();
    }

    private void updateBounds() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Insets by the stroke width so the stroke stays inside the view. Only left and top
        // padding are read, so with no padding, a border of 14 and a diameter of 80 the box runs
        // from 14,14 to 66,66.
        bounds.set(paddingLeft + borderWidth, paddingTop + borderWidth,
                diameter - paddingLeft - borderWidth, diameter - paddingTop - borderWidth);
    }

    /**
     * Cancels any running set first, then wraps a fresh phase set in a new outer set whose
     * listener starts the next cycle when it ends. Animator.cancel calls onAnimationCancel before
     * onAnimationEnd, so the flag set there stops the restart.
     */
    private void startAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        AnimatorSet set = createAnimatorSet();
        animatorSet.play(set);
        animatorSet.addListener(new Animator.AnimatorListener() {
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    startAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Start values are read from the fields when the set is built, so each cycle continues from
     * the angles the last one left. Phase one runs holdAnimator1 and expandAnimator together,
     * growing the sweep to sweepMax with deceleration. Phase two runs after holdAnimator1 ends,
     * turning startAngle by 115 degrees while narrowAnimator shrinks the sweep back to sweepMin.
     */
    private AnimatorSet createAnimatorSet() {
        // First
        ValueAnimator holdAnimator1 = ValueAnimator.ofFloat(offset + sweepMin, offset + 115);
        holdAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
            }
        });
        holdAnimator1.setDuration(duration);
        holdAnimator1.setInterpolator(new LinearInterpolator());
        ValueAnimator expandAnimator = ValueAnimator.ofFloat(sweepMin, sweepMax);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                offset = offset - sweep;
                // Only the sweep animators invalidate; the hold animators update angles that these
                // redraws then pick up.
                invalidate();
            }
        });
        expandAnimator.setDuration(duration);
        expandAnimator.setInterpolator(new DecelerateInterpolator(2f));
        // Second
        ValueAnimator holdAnimator = ValueAnimator.ofFloat(startAngle, startAngle + 115);
        holdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
            }
        });
        holdAnimator.setDuration(duration);
        holdAnimator.setInterpolator(new LinearInterpolator());
        ValueAnimator narrowAnimator = ValueAnimator.ofFloat(sweepMax, sweepMin);
        narrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        narrowAnimator.setDuration(duration);
        narrowAnimator.setInterpolator(new DecelerateInterpolator(2f));

        AnimatorSet set = new AnimatorSet();

        set.play(holdAnimator1).with(expandAnimator);
        set.play(holdAnimator).with(narrowAnimator).after(holdAnimator1);
        return set;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the loop, since the listener's cancelled flag blocks the restart
        // in onAnimationEnd.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
    /**
     * Rebuilds bounds so the new stroke width still fits inside the view, then redraws.
     */
    public void setBorderWidth(int width){
        borderWidth = width;
        paint.setStrokeWidth(width);
        updateBounds();
        invalidate();
    }
    public void setArcColor(int color){
        arcColor = color;
        paint.setColor(color);
        invalidate();
    }
}
