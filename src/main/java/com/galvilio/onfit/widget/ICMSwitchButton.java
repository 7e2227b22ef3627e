package com.galvilio.onfit.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

/**
 * An on/off switch with settable track and thumb colours, which can also be set without telling
 * its listener.
 */
public class ICMSwitchButton extends SwitchCompat {

    private OnCheckedChangeListener checkedChangeListener;

    public ICMSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without calling the listener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    /** Sets the track colours, by checked state. */
    public void setBackColor(ColorStateList colors) {
        setTrackTintList(colors);
    }

    /** Sets the thumb colour from a colour resource. */
    public void setThumbColorRes(int colorRes) {
        setThumbTintList(ContextCompat.getColorStateList(getContext(), colorRes));
    }
}
