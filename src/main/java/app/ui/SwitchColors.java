package app.ui;

import android.content.res.ColorStateList;

/**
 * Colour state lists for the switch buttons.
 */
public abstract class SwitchColors {

    /**
     * Track colours: checkedColor when the switch is on, uncheckedColor otherwise.
     */
    public static ColorStateList backColor(int checkedColor, int uncheckedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checkedColor, uncheckedColor});
    }
}
