// Stand-in for wheelview 4.1 (com.contrarywind.view.WheelView): a View that keeps an adapter and a
// current item, shows the current item with its neighbours, moves by whole items as the user drags
// it and tells its OnItemSelectedListener which item it settled on. Drawn plainly.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private String label;
    private boolean cyclic;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20f * getResources().getDisplayMetrics().density;
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
    }

    // ---- items ----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Shows the item at this index; the listener is not told (only a user's choice is reported). */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    /** The shown item, kept inside the adapter's range. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((currentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // ---- style ----

    /** Text size in dp. */
    public final void setTextSize(float size) {
        if (size > 0f) {
            textSize = getResources().getDisplayMetrics().density * size;
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    /** Item height as a multiple of the text size, kept between 1.0 and 4.0. */
    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0f) {
            lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
            requestLayout();
            invalidate();
        }
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    private String itemText(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return "";
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return "";
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(textColorOut);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(textColorCenter);
        paintDivider.setColor(dividerColor);
        int shown = getCurrentItem();
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            String text = itemText(shown + offset);
            if (offset == 0 && label != null && !text.isEmpty()) {
                text = text + label;
            }
            float baseline = centerY + offset * itemHeight + textSize / 3f;
            canvas.drawText(text, centerX, baseline, offset == 0 ? paintCenter : paintOuter);
        }
        float left = 0f;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float half = paintCenter.measureText(itemText(shown)) / 2f + textSize;
            left = Math.max(0f, centerX - half);
            right = Math.min(getWidth(), centerX + half);
        }
        // DividerType.CIRCLE gets the same two lines as FILL here, whereas the library draws a
        // circle round the centre item for it.
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, paintDivider);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, paintDivider);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        // A drag moves the wheel in whole-item steps and stops when the finger lifts, whereas the
        // library scrolls it smoothly, keeps it turning after a fling and eases it onto the
        // nearest item.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = getCurrentItem();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < itemHeight() / 2f) {
                    // a tap on an item above or below the centre moves it to the centre
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    currentItem = downItem + steps;
                    currentItem = getCurrentItem();
                    invalidate();
                } else {
                    moveTo(event.getY());
                }
                performClick();
                // The listener is told at once on lift, whereas the library reports the choice
                // through a delayed post after its scrolling has settled.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float y) {
        int steps = Math.round((downY - y) / itemHeight());
        currentItem = downItem + steps;
        currentItem = getCurrentItem();
        invalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
