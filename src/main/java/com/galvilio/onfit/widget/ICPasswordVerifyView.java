package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows how strong a password being typed is: a bar of three parts filled by its score (weak in
 * red, medium in orange, strong in green), and below it one mark per rule (length, mixed kinds of
 * characters) that turns green when the rule is met.
 */
public class ICPasswordVerifyView extends LinearLayout {

    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");
    private static final int[] LEVEL_COLORS = {
            Color.parseColor("#F25C54"), Color.parseColor("#F5A623"), Color.parseColor("#4CC27A")};

    private final LinearLayout strengthLayout;
    private final View[] strengthBars = new View[3];
    private final View lengthMark;
    private final View charTypesMark;

    public ICPasswordVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        strengthLayout = new LinearLayout(context);
        for (int i = 0; i < strengthBars.length; i++) {
            strengthBars[i] = new View(context);
            LayoutParams params = new LayoutParams(0, 4 * dp, 1f);
            params.setMargins(2 * dp, 4 * dp, 2 * dp, 4 * dp);
            strengthBars[i].setBackgroundColor(OFF_COLOR);
            strengthLayout.addView(strengthBars[i], params);
        }
        addView(strengthLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lengthMark = addMark(context, dp);
        charTypesMark = addMark(context, dp);
    }

    private View addMark(Context context, int dp) {
        View mark = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(OFF_COLOR);
        mark.setBackground(dot);
        LayoutParams params = new LayoutParams(8 * dp, 8 * dp);
        params.setMargins(2 * dp, 4 * dp, 2 * dp, 4 * dp);
        addView(mark, params);
        return mark;
    }

    /** Shows or hides the strength bar. */
    public void setTopLLvis(boolean visible) {
        strengthLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Marks whether the length rule is met. */
    public void setPasswordLv1State(boolean met) {
        ((GradientDrawable) lengthMark.getBackground()).setColor(met ? LEVEL_COLORS[2] : OFF_COLOR);
    }

    /** Marks whether the mixed-characters rule is met. */
    public void setPasswordLv2State(boolean met) {
        ((GradientDrawable) charTypesMark.getBackground()).setColor(met ? LEVEL_COLORS[2] : OFF_COLOR);
    }

    /**
     * Fills the bar by score (0 to 100): below 40 one part, below 70 two, otherwise all three.
     */
    public void setPasswordScore(int score) {
        int level = score >= 70 ? 3 : score >= 40 ? 2 : 1;
        for (int i = 0; i < strengthBars.length; i++) {
            strengthBars[i].setBackgroundColor(i < level ? LEVEL_COLORS[level - 1] : OFF_COLOR);
        }
    }
}
