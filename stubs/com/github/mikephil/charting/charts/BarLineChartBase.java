// Stand-in for MPAndroidChart 3.1 BarLineChartBase: a chart with x and y axes and a viewport. It
// keeps the y axes, the visible x range, the viewport offsets and the interaction settings, maps
// values to the view, and turns a tap into a highlight and a drag into a scroll of the viewport.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected float mBorderWidth = 1f;

    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewScaleX = 1f;
    private float mViewScaleY = 1f;
    private float mLowestVisibleX = Float.NaN;

    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        float density = getResources().getDisplayMetrics().density;
        // The offsets stay at 15 dp on every side until setViewPortOffsets replaces them, whereas
        // MPAndroidChart widens them to fit the axis labels and the legend.
        mOffsetLeft = mOffsetTop = mOffsetRight = mOffsetBottom = 15f * density;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // Here both y axes get the range of all data sets, whatever axis each set depends on,
        // whereas the library gives each axis only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mLowestVisibleX = clampLowestX(Float.isNaN(mLowestVisibleX) ? mXAxis.mAxisMinimum : mLowestVisibleX);
    }

    // ---- axes and settings ----

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    // ---- viewport ----

    /** Fixed offsets (px) of the drawing area inside the view. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    /** At most this x range is shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        mLowestVisibleX = clampLowestX(getLowestVisibleX());
        invalidate();
    }

    private float getXRange() {
        return Math.abs(mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
    }

    /** The x range shown: the whole range divided by the zoom, at most the visible maximum. */
    public float getVisibleXRange() {
        float range = getXRange();
        if (range <= 0f) {
            return 1f;
        }
        float minScale = Math.max(1f, range / mVisibleXRangeMaximum);
        return range / Math.max(minScale, mViewScaleX);
    }

    public float getLowestVisibleX() {
        return Float.isNaN(mLowestVisibleX) ? mXAxis.mAxisMinimum : mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + getVisibleXRange();
    }

    private float clampLowestX(float lowest) {
        float max = mXAxis.mAxisMaximum - getVisibleXRange();
        return Math.max(mXAxis.mAxisMinimum, Math.min(lowest, Math.max(mXAxis.mAxisMinimum, max)));
    }

    /** Scrolls so that the given x is the left edge of the shown range. */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = clampLowestX(xValue);
        invalidate();
    }

    /** Scrolls so that the given x is in the middle of the shown range (not animated). */
    public void centerViewToAnimated(float xValue, float yValue, AxisDependency axis, long duration) {
        // yValue, axis and duration are unused, so only x is centred, and at once, whereas the
        // library also centres the y value on that axis and animates over the duration.
        mLowestVisibleX = clampLowestX(xValue - getVisibleXRange() / 2f);
        invalidate();
    }

    /** Zooms by the given factors (1 = unchanged); the zoom never goes below the whole range. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The point x, y is unused, and mViewScaleY affects no mapped pixel, so only the x zoom
        // changes the view, whereas the library zooms both axes around the given point.
        mViewScaleX = Math.max(1f, mViewScaleX * scaleX);
        mViewScaleY = Math.max(1f, mViewScaleY * scaleY);
        mLowestVisibleX = clampLowestX(getLowestVisibleX());
        invalidate();
    }

    private float contentLeft() {
        return mOffsetLeft;
    }

    private float contentWidth() {
        return Math.max(1f, getWidth() - mOffsetLeft - mOffsetRight);
    }

    private float contentBottom() {
        return getHeight() - mOffsetBottom;
    }

    private float contentHeight() {
        return Math.max(1f, getHeight() - mOffsetTop - mOffsetBottom);
    }

    /** The view x (px) of an x value. */
    public float getPixelForX(float xValue) {
        return contentLeft() + (xValue - getLowestVisibleX()) / getVisibleXRange() * contentWidth();
    }

    /** The view y (px) of a y value on the left axis. */
    public float getPixelForY(float yValue) {
        float range = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        if (range == 0f) {
            return contentBottom() - contentHeight() / 2f;
        }
        return contentBottom() - (yValue - mAxisLeft.mAxisMinimum) / range * contentHeight();
    }

    /** The x value at a view x (px). */
    public float getValueForTouchX(float px) {
        return getLowestVisibleX() + (px - contentLeft()) / contentWidth() * getVisibleXRange();
    }

    @Override
    protected float[] getMarkerPosition(Entry e) {
        return new float[]{getPixelForX(e.getX()), getPixelForY(e.getY())};
    }

    // ---- touch ----

    /** The entry closest to a touch point, over all data sets, as a highlight; null if none. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = getValueForTouchX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            float dx = getPixelForX(e.getX()) - x;
            float dy = getPixelForY(e.getY()) - y;
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        float slop = 8f * getResources().getDisplayMetrics().density;
        // Only a tap and a one-finger horizontal drag are handled here, whereas MPAndroidChart's
        // touch listener acts on the scale, pinch-zoom, double-tap-zoom and highlight-per-drag
        // flags and lets a drag fling on; this code stores those flags but never reads them.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > slop && mDragEnabled) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    float dx = event.getX() - mLastX;
                    moveViewToX(getLowestVisibleX() - dx / contentWidth() * getVisibleXRange());
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
