/*
 * Builds fresh PickerOptions for the pickerview library. Each has a theme-colored confirm button,
 * a grey cancel button, localized confirm and cancel text, and the same text sizes and line
 * spacing. The time and confirm variants are configured identically. The date variant adds a
 * year-month-day-only layout capped at the current moment. Each call returns a new object, so
 * changing one does not affect the others.
 */
package app.metrics;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Calendar;

/**
 * 选择器配置工厂
 */
public abstract class PickerOptionsFactory {

    public static PickerOptions createTimePickerOptions(Context context) {
        PickerOptions options = new PickerOptions(1);
        options.context = context;
        options.textColorConfirm = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
        options.textColorCancel = ContextCompat.getColor(context, R.color.color_light_grey);
        options.textContentConfirm = ViewHelper.getStringOrDefault("confirm", context, R.string.confirm);
        options.textContentCancel = ViewHelper.getStringOrDefault("cancel", context, R.string.cancel);
        options.lineSpacingMultiplier = 2.5f;
        // Converts 15 dp to pixels and then to sp, so the button text renders at 15 dp under the
        // current density and font scale.
        options.textSizeSubmitCancel = SizeUtils.px2sp(SizeUtils.dp2px(15.0F));
        options.textSizeTitle = 15;
        options.textSizeContent = 18;
        return options;
    }

    /**
     * 日期选择器配置
     */

    public static PickerOptions createDatePickerOptions(Context context) {
        PickerOptions options = new PickerOptions(-1);
        options.context = context;
        options.textColorConfirm = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
        options.textColorCancel = ContextCompat.getColor(context, R.color.color_light_grey);
        options.textContentConfirm = ViewHelper.getStringOrDefault("confirm", context, R.string.confirm);
        options.textContentCancel = ViewHelper.getStringOrDefault("cancel", context, R.string.cancel);
        options.textSizeSubmitCancel = SizeUtils.px2sp(SizeUtils.dp2px(15.0F));
        options.textSizeTitle = 15;
        options.textSizeContent = 18;
        options.lineSpacingMultiplier = 2.5f;
        // Empty unit labels leave the wheels showing numbers only.
        options.label_year = "";
        options.label_month = "";
        options.label_day = "";
        // Only the first three columns (year, month and day) are shown, matching the cleared
        // labels.
        options.type = new boolean[]{true, true, true, false, false ,false};
        // The end date is fixed when the options are built, so a reused object keeps that moment
        // as its latest selectable date.
        options.endDate = Calendar.getInstance();
        return options;
    }

    public static PickerOptions createConfirmPickerOptions(Context context) {
        PickerOptions options = new PickerOptions(1);
        options.context = context;
        options.textColorConfirm = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
        options.textColorCancel = ContextCompat.getColor(context, R.color.color_light_grey);
        options.textContentConfirm = ViewHelper.getStringOrDefault("confirm", context, R.string.confirm);
        options.textContentCancel = ViewHelper.getStringOrDefault("cancel", context, R.string.cancel);
        options.lineSpacingMultiplier = 2.5f;
        options.textSizeSubmitCancel = SizeUtils.px2sp(SizeUtils.dp2px(15.0F));
        options.textSizeTitle = 15;
        options.textSizeContent = 18;
        return options;
    }

}
