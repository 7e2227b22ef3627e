/*
 * Fills the bottom of the view with two sine-edged shapes, drawing the behind one first so the
 * front one covers it. A shift ratio set from outside moves both along x by that fraction of the
 * view width, and each redraw rebuilds one shared path per wave.
 */
package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two sine waves filling the lower part of a header, one behind the other; shifting them sideways
 * ({@link HeaderWaveHelper} does it) makes them flow.
 */
public class HeaderWaveView extends View {

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float shiftRatio;

    public HeaderWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        behindPaint.setColor(Color.LTGRAY);
        frontPaint.setColor(Color.GRAY);
    }

    public void setWaveColor(int behindColor, int frontColor) {
        behindPaint.setColor(behindColor);
        frontPaint.setColor(frontColor);
        invalidate();
    }

    public int getBehindColor() {
        return behindPaint.getColor();
    }

    /** Shifts the waves by ratio (0 to 1) of their length. */
    public void setWaveShiftRatio(float shiftRatio) {
        this.shiftRatio = shiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The behind wave is offset a quarter period so the crests do not line up, and its level
        // of 0.55 puts it higher than the front wave at 0.65, since larger y is lower.
        drawWave(canvas, behindPaint, shiftRatio + 0.25f, 0.55f);
        drawWave(canvas, frontPaint, shiftRatio, 0.65f);
    }

    private void drawWave(Canvas canvas, Paint paint, float shift, float level) {
        float width = getWidth();
        float height = getHeight();
        // The amplitude is 8% of the height, and x / width spans exactly one period across the
        // view.
        float amplitude = height * 0.08f;
        path.reset();
        path.moveTo(0, height);
        // The curve is sampled every 4 px, so with a width of 102 the last sample is at 100. The
        // lineTo at (width, height) then drops to the bottom-right corner, and close returns to
        // the bottom-left start.
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * (x / width + shift);
            path.lineTo(x, (float) (height * level + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
