package com.galvilio.onfit.bj.util;

import android.util.TypedValue;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's size helper: AndroidUtilCode's conversions plus {@link #setDialogTextSize}, which
 * keeps a dialog's texts at their designed size whatever font scale the system is set to.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** Converts dp to px. */
    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
    }

    /** Converts px to sp. */
    public static int px2sp(float pxValue) {
        return com.blankj.utilcode.util.SizeUtils.px2sp(pxValue);
    }

    /**
     * Fixes the title, content and button texts of a dialog to their size in sp as dp, so that the
     * system font scale no longer enlarges them.
     */
    public static void setDialogTextSize(MaterialDialog dialog) {
        if (dialog == null) {
            return;
        }
        fixTextSize(dialog.getTitleView());
        fixTextSize(dialog.getContentView());
        for (DialogAction action : DialogAction.values()) {
            fixTextSize(dialog.getActionButton(action));
        }
    }

    private static void fixTextSize(TextView textView) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, px2sp(textView.getTextSize()));
        }
    }
}
