package com.galvilio.onfit.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose "on" colour follows the app's theme colour.
 */
public class SwitchPlus extends SwitchCompat {

    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours the thumb and track with color while on; off they stay white and grey. */
    public void setActColor(int color) {
        setThumbTintList(new ColorStateList(STATES, new int[]{color, Color.WHITE}));
        setTrackTintList(new ColorStateList(STATES, new int[]{color, Color.LTGRAY}));
    }
}
