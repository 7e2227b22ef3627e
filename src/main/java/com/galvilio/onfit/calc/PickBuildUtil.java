/*
 * Builds option objects for the pickerview library's dialogs: a date picker and two numeric option
 * wheels for height and weight. Each call returns a new PickerOptions that holds the caller's
 * Context and the same styling. That styling is confirm text in the colour MKHelper reports as the
 * theme colour, dark cancel text, button labels from ViewUtil.getTransText, fixed text sizes and
 * wide row spacing. Only the date builder adds wheel columns, unit labels and an end limit.
 */
package com.galvilio.onfit.calc;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewUtil;

import java.util.Calendar;

public class PickBuildUtil {
    public static PickerOptions buildTimePickerOp(Context context) {
        // Of the three builders, only this one passes -1 here.
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = context;
        pickerOptions.textColorConfirm = ContextCompat.getColor(context, MKHelper.getThemeColor());
        pickerOptions.textColorCancel = ContextCompat.getColor(context, R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", context, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", context, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        // Empty labels put no unit word after the year, month and day values on the wheels.
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        // pickerview reads these six flags as year, month, day, hour, minute and second columns,
        // so only a calendar date can be chosen.
        boolean[] bs = {true, true, true, false, false, false};
        pickerOptions.type = bs;
        // Taking the current moment as the end date keeps every choice at or before now.
        pickerOptions.endDate = Calendar.getInstance();

        return pickerOptions;
    }

    public static PickerOptions buildHeightPkOp(Context context){
        // Sets only styling: no items, range or selection are given here, so the caller has to
        // supply the wheel contents.
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = context;
        pickerOptions.textColorConfirm = ContextCompat.getColor(context, MKHelper.getThemeColor());
        pickerOptions.textColorCancel = ContextCompat.getColor(context, R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", context, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", context, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        return pickerOptions;
    }

    public static PickerOptions buildWeightPkOp(Context context){
        // Produces the same settings as buildHeightPkOp, field for field.
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = context;
        pickerOptions.textColorConfirm = ContextCompat.getColor(context, MKHelper.getThemeColor());
        pickerOptions.textColorCancel = ContextCompat.getColor(context, R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", context, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", context, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        return pickerOptions;

    }
}
