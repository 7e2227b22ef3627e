package app.metrics;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.bj.util.SizeUtils;

import java.util.Calendar;

/**
 * 选择器配置工厂
 */
public abstract class PickerOptionsFactory {

    /**
     * This sets the same fields to the same values as createConfirmPickerOptions. A change meant
     * for both has to be made in each.
     */
    public static l.a_2 createTimePickerOptions(Context context) {
        l.a_2 options = new l.a_2(1);
        options.O = context;
        options.S = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
        options.T = ContextCompat.getColor(context, R.color.color_light_grey);
        options.P = ViewHelper.getStringOrDefault("confirm", context, R.string.confirm);
        options.Q = ViewHelper.getStringOrDefault("cancel", context, R.string.cancel);
        options.e0 = 2.5f;
        // 15 dp is turned into pixels and then into sp, so the result depends on screen density
        // instead of being a fixed 15.
        options.X = SizeUtils.px2sp(SizeUtils.dp2px(15.0F));
        options.Y = 15;
        options.Z = 18;
        return options;
    }

    /**
     * 日期选择器配置
     */

    public static l.a_2 createDatePickerOptions(Context context) {
        // This passes -1, while the time and confirm builders pass 1.
        l.a_2 options = new l.a_2(-1);
        options.O = context;
        options.S = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
        options.T = ContextCompat.getColor(context, R.color.color_light_grey);
        options.P = ViewHelper.getStringOrDefault("confirm", context, R.string.confirm);
        options.Q = ViewHelper.getStringOrDefault("cancel", context, R.string.cancel);
        options.X = SizeUtils.px2sp(SizeUtils.dp2px(15.0F));
        options.Y = 15;
        options.Z = 18;
        options.e0 = 2.5f;
        options.z = "";
        options.A = "";
        options.B = "";
        // There are six flags: the first three are true and the last three are false.
        options.r = new boolean[]{true, true, true, false, false ,false};
        // Each call captures a new Calendar for the moment it runs, in the default time zone and
        // locale.
        options.u = Calendar.getInstance();
        return options;
    }

    public static l.a_2 createConfirmPickerOptions(Context context) {
        l.a_2 options = new l.a_2(1);
        options.O = context;
        options.S = ContextCompat.getColor(context, MKHelper.getThemeColorRes());
        options.T = ContextCompat.getColor(context, R.color.color_light_grey);
        options.P = ViewHelper.getStringOrDefault("confirm", context, R.string.confirm);
        options.Q = ViewHelper.getStringOrDefault("cancel", context, R.string.cancel);
        options.e0 = 2.5f;
        options.X = SizeUtils.px2sp(SizeUtils.dp2px(15.0F));
        options.Y = 15;
        options.Z = 18;
        return options;
    }

}
