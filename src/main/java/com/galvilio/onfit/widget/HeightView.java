package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An upright height ruler of lines 0.1 apart (line index / 10 is the value, in cm or in inches),
 * scrolled by dragging up and down. The current line sits in the middle in the highlight colour;
 * every tenth line is long and numbered (in feet and inches when the ruler is in inches). Each
 * change of the current line is reported with its index and value.
 */
public class HeightView extends View {

    /** Reports the current line and its value (index / 10). */
    public interface OnItemChangedListener {
        void onItemChanged(int index, float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highLightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private int lines = 2540;
    private int outSideLine;
    private int currentLineIndex;
    private boolean inch;
    private boolean disbandScroll;
    private float dragRest;
    private float lastY;
    private OnItemChangedListener onItemChangedListener;

    public HeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineSpacing = 6 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        highLightPaint.setColor(Color.BLACK);
        highLightPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the number of lines (the last index); the current line is kept within it. */
    public void setLines(int lines) {
        this.lines = lines;
        setCurrentLineIndex(currentLineIndex);
    }

    /** Sets how many blank lines are drawn beyond each end of the ruler. */
    public void setOutSideLine(int outSideLine) {
        this.outSideLine = outSideLine;
        invalidate();
    }

    public void setInch(boolean inch) {
        this.inch = inch;
        invalidate();
    }

    public void setHighLightColor(int color) {
        highLightPaint.setColor(color);
        invalidate();
    }

    /** With true the ruler only follows setCurrentLineIndex and ignores dragging. */
    public void setDisbandScroll(boolean disbandScroll) {
        this.disbandScroll = disbandScroll;
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.onItemChangedListener = listener;
    }

    /** Moves to line index (kept within 0 and the line count) and reports a change. */
    public void setCurrentLineIndex(int index) {
        index = Math.max(0, Math.min(lines, index));
        boolean changed = index != currentLineIndex;
        currentLineIndex = index;
        invalidate();
        if (changed && onItemChangedListener != null) {
            onItemChangedListener.onItemChanged(index, index / 10f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disbandScroll) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragRest = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down brings higher lines to the middle.
                dragRest += (event.getY() - lastY) / lineSpacing;
                lastY = event.getY();
                int steps = (int) dragRest;
                if (steps != 0) {
                    dragRest -= steps;
                    setCurrentLineIndex(currentLineIndex + steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private String label(int index) {
        int whole = index / 10;
        if (inch) {
            return (whole / 12) + "'" + (whole % 12) + "\"";
        }
        return String.valueOf(whole);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        float width = getWidth();
        int halfCount = (int) (centreY / lineSpacing) + 1;
        for (int i = currentLineIndex - halfCount; i <= currentLineIndex + halfCount; i++) {
            if (i < -outSideLine || i > lines + outSideLine) {
                continue;
            }
            float y = centreY - (i - currentLineIndex) * lineSpacing;
            if (i < 0 || i > lines) {
                canvas.drawLine(0, y, width / 8, y, linePaint);
            } else if (i % 10 == 0) {
                canvas.drawLine(0, y, width / 2, y, linePaint);
                canvas.drawText(label(i), width / 2 + lineSpacing, y - (textPaint.ascent() / 2), textPaint);
            } else {
                canvas.drawLine(0, y, width / 4, y, linePaint);
            }
        }
        canvas.drawLine(0, centreY, width * 0.6f, centreY, highLightPaint);
    }
}
