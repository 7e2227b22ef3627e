package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler scrolled by dragging: ticks every 0.1, a long tick with its number at each
 * whole unit, and the current value under the centre line. While dragging it reports the value
 * under the centre; on release it settles on the nearest tick and reports the chosen value.
 */
public class RulerView extends View {

    /**
     * Values are given as text with one decimal, e.g. "72.5".
     */
    public interface OnChooseResultListener {
        /** The value the ruler settled on after a drag. */
        void onChooseResult(String result);

        /** The value under the centre line while the ruler is dragged. */
        void onResultChanging(String result);
    }

    private static final float MAX_VALUE = 1000f;

    /** The value under the centre line. */
    public float currentValue;
    /** The value last chosen, set with the setters or by releasing a drag. */
    public float selectedValue;

    private final Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint largePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private OnChooseResultListener listener;
    private float lastX;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        smallPaint.setColor(Color.LTGRAY);
        smallPaint.setStrokeWidth(density);
        largePaint.setColor(Color.GRAY);
        largePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnChooseResulterListener(OnChooseResultListener listener) {
        this.listener = listener;
    }

    /** Sets the colour of the long ticks, the numbers and the centre line. */
    public void setLargeScaleColor(int color) {
        largePaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    /** Places the ruler at its first value. */
    public void setFirstScale(float value) {
        setValue(value);
    }

    public void setCurrentValue(float value) {
        setValue(value);
    }

    /** Moves the ruler to value (rounded to the tick) without notifying the listener. */
    public void setValue(float value) {
        currentValue = round(value);
        selectedValue = currentValue;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                currentValue -= (event.getX() - lastX) / tickSpacing * 0.1f;
                currentValue = Math.max(0f, Math.min(MAX_VALUE, currentValue));
                lastX = event.getX();
                if (listener != null) {
                    listener.onResultChanging(format(round(currentValue)));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentValue = round(currentValue);
                selectedValue = currentValue;
                if (listener != null) {
                    listener.onChooseResult(format(selectedValue));
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float round(float value) {
        return Math.round(value * 10) / 10f;
    }

    private static String format(float value) {
        return String.valueOf(round(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getWidth() / 2f;
        float height = getHeight();
        long centreTick = Math.round(currentValue * 10);
        float offset = (currentValue * 10 - centreTick) * tickSpacing;
        int halfCount = (int) (centreX / tickSpacing) + 1;
        for (long tick = centreTick - halfCount; tick <= centreTick + halfCount; tick++) {
            if (tick < 0 || tick > MAX_VALUE * 10) {
                continue;
            }
            float x = centreX + (tick - centreTick) * tickSpacing - offset;
            if (tick % 10 == 0) {
                canvas.drawLine(x, 0, x, height / 2, largePaint);
                canvas.drawText(String.valueOf(tick / 10), x, height * 0.8f, textPaint);
            } else {
                canvas.drawLine(x, 0, x, height / 4, smallPaint);
            }
        }
        canvas.drawLine(centreX, 0, centreX, height * 0.6f, largePaint);
    }
}
