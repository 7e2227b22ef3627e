// Stand-in for yzq zxinglibrary's ViewfinderView: shows the scanning frame and the candidate result
// points the decoder reports, drawn plainly.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

    private static final int MAX_RESULT_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps a candidate point (the latest 20); may be called from the decoding thread. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
                // This drops just enough of the oldest points to keep 20, while ZXing's own
                // ViewfinderView cuts the list back to half its limit once it overflows.
                possibleResultPoints.subList(0, possibleResultPoints.size() - MAX_RESULT_POINTS).clear();
            }
        }
        postInvalidate();
    }

    public List<ResultPoint> getPossibleResultPoints() {
        synchronized (possibleResultPoints) {
            return new ArrayList<>(possibleResultPoints);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        for (ResultPoint point : getPossibleResultPoints()) {
            canvas.drawCircle(left + point.getX(), top + point.getY(), 6f, paint);
        }
    }
}
