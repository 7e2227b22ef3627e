/*
 * Builds drawables for the UI: a two-colour oval gradient running top to bottom, and a rounded
 * rectangle with corners on one side. It also sets a device image, either from a custom icon
 * string loaded through GlideImageLoader or from a local resource chosen by DeviceSettingsManager.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.GlideImageLoader;
import com.blankj.utilcode.util.SizeUtils;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

import app.scale2.DeviceSettingsManager;

public abstract class DrawableUtils {
    public static GradientDrawable createGradientDrawable(int top, int bot) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                top,
                bot
        });
        gd.setShape(GradientDrawable.OVAL);
        return gd;
    }

    public static void setDeviceImage(Context context, ImageView view, BindInfo bindInfo, DeviceInfo deviceInfo, int i) {
        String name = bindInfo.getName();
        String str = null;
        // The icon is looked up by the bound device's name; an empty name or a name not in the map
        // falls through to the local resource.
        if (!TextUtils.isEmpty(name) && MKHelper.getCustomerIconMap().containsKey(name)) {
            str = (String) MKHelper.getCustomerIconMap().get(name);
        }
        if (!TextUtils.isEmpty(str)) {
            GlideImageLoader.loadBitmapWithTint(context, str, view, i);
            return;
        }
        // In the local-resource path the tint is applied as a colour filter; in the Glide path the
        // tint is passed to the loader instead.
        view.setColorFilter(i);
        view.setImageResource(DeviceSettingsManager.getInstance().getDeviceIconResource(bindInfo, deviceInfo));
    }

    public static Drawable createRoundedBackground(
            int color,
            boolean filled,
            int radiusDp
    ) {
        final GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);

        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        final float[] radii = new float[8];
        // The radius is half the converted pixel size; for example, radiusDp 20 at density 2 gives
        // 40 px, so each rounded corner is 20 px.
        final int radius = SizeUtils.dp2px(radiusDp) / 2;

        // When filled is true, only the left corners (top-left and bottom-left) are rounded;
        // otherwise only the right corners are rounded.
        if (filled) {
            radii[0] = radius;
            radii[1] = radius;

            radii[2] = 0;
            radii[3] = 0;

            radii[4] = 0;
            radii[5] = 0;

            radii[6] = radius;
            radii[7] = radius;
        } else {
            radii[0] = 0;
            radii[1] = 0;

            radii[2] = radius;
            radii[3] = radius;

            radii[4] = radius;
            radii[5] = radius;

            radii[6] = 0;
            radii[7] = 0;
        }
        background.setCornerRadii(radii);
        return background;
    }
}
