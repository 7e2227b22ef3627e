package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

/**
 * The axis of a standard bar: the bounds between its segments written at the segment edges. With
 * n bounds the bar has n + 1 equal segments, so bound i sits at (i + 1) / (n + 1) of the width.
 */
public class DynamicConstraintLayout extends ConstraintLayout {

    public DynamicConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one label per bound.
     *
     * @param values      the bounds, ascending
     * @param scale       2 writes two decimals, anything else one (as the bar places values)
     * @param position    index of the bound written in bold, or -1
     * @param subItemType the indicator the axis belongs to (not needed to draw it)
     */
    public void setRangeValues(double[] values, int scale, int position, int subItemType) {
        String format = scale == 2 ? "%.2f" : "%.1f";
        for (int i = 0; i < values.length; i++) {
            TextView label = new TextView(getContext());
            label.setText(String.format(Locale.US, format, values[i]));
            label.setTextSize(10);
            if (i == position) {
                label.setTypeface(Typeface.DEFAULT_BOLD);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.startToStart = LayoutParams.PARENT_ID;
            params.endToEnd = LayoutParams.PARENT_ID;
            params.topToTop = LayoutParams.PARENT_ID;
            params.horizontalBias = (i + 1f) / (values.length + 1f);
            addView(label, params);
        }
    }
}
