package com.galvilio.onfit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to show a value against a maximum, animated when a new
 * value is set. An {@link OnAnimationListener} may give the text drawn in the middle and adjust the
 * ring's paint at each step of the animation.
 */
public class CircleBarView extends View {

    /**
     * Called at each animation step with the fraction done, the value being reached and the
     * maximum.
     */
    public interface OnAnimationListener {
        String formatText(float fraction, float value, float maxValue);

        void updatePaint(Paint paint, float fraction, float value, float maxValue);
    }

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float maxNum = 100f;
    private float progressNum;
    /** The fraction of the last animation shown, 1 once it has ended. */
    private float fraction = 1f;
    private String text = "";
    private OnAnimationListener onAnimationListener;
    private ValueAnimator animator;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    /** Sets the colour of the filled part of the ring and of the text. */
    public void setThemeColor(int color) {
        barPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    /**
     * Shows value, filling the ring from empty over duration ms (0 shows it at once).
     */
    public void setProgressNum(float value, int duration) {
        progressNum = value;
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            step(1f);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> step((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void step(float fraction) {
        this.fraction = fraction;
        if (onAnimationListener != null) {
            text = onAnimationListener.formatText(fraction, progressNum, maxNum);
            onAnimationListener.updatePaint(barPaint, fraction, progressNum, maxNum);
        } else {
            text = "";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = barPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        ringBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(ringBounds, 0, 360, false, backPaint);
        float share = maxNum > 0 ? Math.max(0f, Math.min(1f, progressNum / maxNum)) : 0f;
        canvas.drawArc(ringBounds, -90, 360 * share * fraction, false, barPaint);
        if (text != null && !text.isEmpty()) {
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }
}
