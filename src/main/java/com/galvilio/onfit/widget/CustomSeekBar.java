package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * A seek bar whose track is drawn as coloured bands. Each band is a {@link ValueHolder}: scale is
 * where the band ends, in percent of the track, and count is its colour resource; bands follow one
 * another from the left.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ValueHolder> items;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<ValueHolder> items) {
        this.items = items;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (items != null) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float thickness = 6 * getResources().getDisplayMetrics().density;
            float top = (getHeight() - thickness) / 2;
            float start = left;
            for (ValueHolder item : items) {
                float end = left + width * Math.min(100f, item.scale) / 100f;
                bandPaint.setColor(ContextCompat.getColor(getContext(), item.count));
                canvas.drawRect(start, top, end, top + thickness, bandPaint);
                start = end;
            }
        }
        super.onDraw(canvas);
    }
}
