package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row filled in code with equal parts: either the coloured segments of a standard bar, or the
 * labels written under those segments.
 */
public class DynamicLinearLayout extends LinearLayout {

    public DynamicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the row with one segment per colour; when the item does not support bar colours
     * every segment is grey.
     */
    public void setBarColors(int[] colors, boolean supportBarColor) {
        removeAllViews();
        for (int color : colors) {
            View segment = new View(getContext());
            segment.setBackgroundColor(supportBarColor ? color : Color.LTGRAY);
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Adds one centred label per text, in equal parts of the row. */
    public void setRangeTexts(String[] texts) {
        for (String text : texts) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(10);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
