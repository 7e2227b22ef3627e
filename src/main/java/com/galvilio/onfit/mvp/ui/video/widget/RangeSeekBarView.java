/*
 * Maps millisecond values to x positions and back through valueToX and xToValue, over the view
 * width minus one thumb width and offset by half a thumb. A touch down picks the nearer thumb and
 * reports it. Moves drag that thumb within the absolute bounds while keeping minShootTime from the
 * other thumb, and up or cancel sends a final report. The public setters clamp only to the bounds
 * and to each other. The time labels come from setStartEndTime, not from the selected values.
 */
package com.galvilio.onfit.mvp.ui.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * The trim bar of the video editor: two thumbs over the frame strip choose a window between an
 * absolute minimum and maximum (ms), at least the minimum shoot time long. Moving a thumb reports
 * the window with the touch action and the thumb held (while dragging only if asked to).
 */
public class RangeSeekBarView extends View {

    /** The thumb being dragged. */
    public enum Thumb {
        MIN, MAX
    }

    /** Reports the chosen window (ms) on touch down, while dragging when asked, and on release. */
    public interface OnRangeSeekBarChangeListener {
        /**
         * isMin repeats pressedThumb == MIN. pressedThumb is already set on touch down and is
         * still set on the final report.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue,
                                         int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    /**
     * The setters and drags keep these between absoluteMin and absoluteMax, with selectedMin not
     * above selectedMax.
     */
    private long selectedMin;
    private long selectedMax;
    /**
     * 0 until set, so the thumbs may meet.
     */
    private long minShootTime;
    private long startTime;
    private long endTime;
    private boolean notifyWhileDragging;
    /**
     * Null outside a gesture; moves are ignored while it is null.
     */
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final float thumbWidth;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBarView(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        float density = getResources().getDisplayMetrics().density;
        // 12 dp, for example 36 px at density 3. Half of it is the inset at each end of the track.
        thumbWidth = 12 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * density);
        shadePaint.setColor(Color.argb(150, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedMinValue(long value) {
        // Clamped into [absoluteMin, selectedMax] with no minShootTime gap. From [0, 1000],
        // setting min to 2000 gives 1000, so to shift the window right, set the max first.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    /** Sets the times (ms in the whole video) written at the two thumbs. */
    public void setStartEndTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        invalidate();
    }

    /** Sets the shortest window (ms) the thumbs may leave. */
    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    private float valueToX(long value) {
        // At least 1, so equal bounds do not divide by zero. As a float, the division below is
        // fractional.
        float span = Math.max(1, absoluteMax - absoluteMin);
        // Example: bounds 0 to 10000, width 1000 px, thumb 36 px; value 5000 gives 18 + 0.5 × 964
        // = 500.
        return thumbWidth / 2 + (value - absoluteMin) / span * (getWidth() - thumbWidth);
    }

    private long xToValue(float x) {
        // Inverse of valueToX: x 500 gives (500 − 18) / 964 = 0.5, which is 5000. Clamping makes
        // touches past either end give the bounds, and the long cast truncates.
        float share = (x - thumbWidth / 2) / Math.max(1f, getWidth() - thumbWidth);
        share = Math.max(0f, Math.min(1f, share));
        return absoluteMin + (long) (share * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Without a constraint the width is 300 dp; otherwise the given size is used even for
        // AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(event.getX() - valueToX(selectedMin));
                float toMax = Math.abs(event.getX() - valueToX(selectedMax));
                // Ties go to MIN, so when both thumbs sit at one spot the min thumb is taken and
                // can only move left.
                pressedThumb = toMin <= toMax ? Thumb.MIN : Thumb.MAX;
                notifyChange(action);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    return true;
                }
                long value = xToValue(event.getX());
                if (pressedThumb == Thumb.MIN) {
                    // Example: max 8000, gap 3000, finger at 6000; min(6000, 5000) gives 5000,
                    // which stays above absoluteMin.
                    selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minShootTime));
                } else {
                    selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minShootTime));
                }
                invalidate();
                if (notifyWhileDragging) {
                    notifyChange(action);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // Cancel is reported as ACTION_UP too, so the listener cannot tell the two
                    // apart.
                    notifyChange(MotionEvent.ACTION_UP);
                }
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyChange(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        float height = getHeight();
        // Shades the parts of the strip outside the chosen window.
        canvas.drawRect(0, 0, left, height, shadePaint);
        canvas.drawRect(right, 0, getWidth(), height, shadePaint);
        canvas.drawLine(left, 0, right, 0, framePaint);
        canvas.drawLine(left, height, right, height, framePaint);
        // The min thumb is a half-thumb-wide bar just left of the window, and the max thumb one
        // just right of it.
        canvas.drawRect(left - thumbWidth / 2, 0, left, height, framePaint);
        canvas.drawRect(right, 0, right + thumbWidth / 2, height, framePaint);
        // Locale.US keeps the decimal point, so 12500 ms reads "12.5s". The end label is moved
        // left by its measured width so it ends inside the max thumb.
        canvas.drawText(String.format(Locale.US, "%.1fs", startTime / 1000f), left + thumbWidth / 2,
                height / 2, textPaint);
        String end = String.format(Locale.US, "%.1fs", endTime / 1000f);
        canvas.drawText(end, right - thumbWidth / 2 - textPaint.measureText(end), height / 2, textPaint);
    }
}
