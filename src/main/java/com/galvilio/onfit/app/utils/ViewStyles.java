/*
 * Holds stateless helpers for colors and backgrounds. They map a theme color resource to an input
 * style or a companion color, build GradientDrawable backgrounds, and apply one color in bulk,
 * through varargs, to backgrounds, images, text, switches and RecyclerView overscroll. Each
 * drawable builder returns a new instance, so callers may change it without affecting other views.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SwitchColors;

import com.galvilio.onfit.widget.ICMSwitchButton;
import com.galvilio.onfit.R;

public abstract class ViewStyles {

    // ================== ALPHA ==================

    public static int withAlpha(int color, float alpha) {
        // alpha is a fraction from 0 to 1, scaled and truncated to 0 to 255; 0.5f gives 127. A
        // fraction outside 0 to 1 gives a value ColorUtils.setAlphaComponent rejects with
        // IllegalArgumentException.
        return ColorUtils.setAlphaComponent(color, (int) (alpha * 255));
    }

    // ================== COLOR RES → STYLE ==================

    public static int toStyleRes(@ColorRes int colorRes) {
        // Case labels must be compile-time constants, so the R.color ids must be final fields.
        // Each theme_colorN maps to InputStyle_N, and colorPrimary and any unlisted id map to
        // InputStyle_1.
        switch (colorRes) {

            case R.color.colorPrimary:
                return R.style.InputStyle_1;

            case R.color.theme_color10:
                return R.style.InputStyle_10;

            case R.color.theme_color11:
                return R.style.InputStyle_11;

            case R.color.theme_color12:
                return R.style.InputStyle_12;

            case R.color.theme_color13:
                return R.style.InputStyle_13;

            case R.color.theme_color14:
                return R.style.InputStyle_14;

            case R.color.theme_color15:
                return R.style.InputStyle_15;

            case R.color.theme_color2:
                return R.style.InputStyle_2;

            case R.color.theme_color3:
                return R.style.InputStyle_3;

            case R.color.theme_color4:
                return R.style.InputStyle_4;

            case R.color.theme_color5:
                return R.style.InputStyle_5;

            case R.color.theme_color6:
                return R.style.InputStyle_6;

            case R.color.theme_color7:
                return R.style.InputStyle_7;

            case R.color.theme_color8:
                return R.style.InputStyle_8;

            case R.color.theme_color9:
                return R.style.InputStyle_9;

            default:
                return R.style.InputStyle_1;
        }
    }

    /**
     * Each theme_colorN maps to its theme_colorN_light.
     */
    public static int toAltColorRes(@ColorRes int colorRes) {
        // Maps a color resource to its companion color. colorAccent, colorPrimary and every unlisted
        // id all yield colorAccent_light.
        switch (colorRes) {

            case R.color.colorAccent:
            case R.color.colorPrimary:
                return R.color.colorAccent_light;

            case R.color.theme_color10:
                return R.color.theme_color10_light;

            case R.color.theme_color11:
                return R.color.theme_color11_light;

            case R.color.theme_color12:
                return R.color.theme_color12_light;

            case R.color.theme_color13:
                return R.color.theme_color13_light;

            case R.color.theme_color14:
                return R.color.theme_color14_light;

            case R.color.theme_color15:
                return R.color.theme_color15_light;

            case R.color.theme_color2:
                return R.color.theme_color2_light;

            case R.color.theme_color3:
                return R.color.theme_color3_light;

            case R.color.theme_color4:
                return R.color.theme_color4_light;

            case R.color.theme_color5:
                return R.color.theme_color5_light;

            case R.color.theme_color6:
                return R.color.theme_color6_light;

            case R.color.theme_color7:
                return R.color.theme_color7_light;

            case R.color.theme_color8:
                return R.color.theme_color8_light;

            case R.color.theme_color9:
                return R.color.theme_color9_light;

            default:
                return R.color.colorAccent_light;
        }
    }

    // ================== DRAWABLE ==================

    public static GradientDrawable createGradient(@ColorInt int mainColor) {
        // Draws a vertical gradient from mainColor at the top to white at the bottom.
        int[] gradientColors = {mainColor, Color.WHITE};

        return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
        );
    }

    /**
     * Draws a filled oval that stretches to the bounds of the view it is set on.
     */
    public static GradientDrawable createOvalDrawable(@ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * Radius and stroke widths in these builders are in pixels, as GradientDrawable takes them.
     * This one draws a rounded fill with no border; createFilledRounded builds the same drawable.
     */
    public static GradientDrawable createSolidRounded(
            @ColorInt int color,
            int radius
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Draws a white fill with a fixed 2-pixel border in color.
     */
    public static GradientDrawable createOutlinedRounded(
            @ColorInt int color,
            int radius
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(2, color);
        return drawable;
    }

    public static GradientDrawable createFilledRounded(
            @ColorInt int color,
            int radius
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Uses a transparent fill, so only the strokeWidth border in color is drawn.
     */
    public static GradientDrawable createStrokedRounded(
            @ColorInt int color,
            int radius,
            int strokeWidth
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, color);
        return drawable;
    }

    /**
     * Matches createRoundedWithStroke, but takes a float radius and puts the stroke color first.
     */
    public static GradientDrawable createStrokedRoundedFilled(
            @ColorInt int strokeColor,
            @ColorInt int fillColor,
            float radius,
            int strokeWidth
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor); // fill color
        drawable.setStroke(strokeWidth, strokeColor); // border color
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Parameters go fill, strokeWidth, strokeColor, radius, unlike createStrokedRoundedFilled.
     * Swapping the int colors or the sizes still compiles.
     */
    public static GradientDrawable createRoundedWithStroke(
            @ColorInt int fillColor,
            int strokeWidth,
            @ColorInt int strokeColor,
            int radius
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    // ================== BACKGROUND ==================

    public static void setBackgroundResources(int res, View... views) {
        // Sets one background resource on every view; an empty argument list does nothing.
        for (View v : views) {
            v.setBackgroundResource(res);
        }
    }

    /**
     * Tints each view's current background through a single-color ColorStateList instead of
     * replacing it.
     */
    public static void tintBackgrounds(@ColorInt int color, View... views) {
        for (View v : views) {
            v.setBackgroundTintList(
                    ColorStateList.valueOf(color)
            );
        }
    }

    // ================== IMAGE ==================

    public static void tintImagesFromRes(
            @ColorRes int colorRes,
            Context context,
            ImageView... images
    ) {
        // Looks up colorRes with Resources.getColor(int), which ignores the theme, and sets it as
        // each image's color filter.
        for (ImageView img : images) {
            img.setColorFilter(context.getResources().getColor(colorRes));
        }
    }

    public static void tintImages(
            @ColorInt int color,
            ImageView... images
    ) {
        for (ImageView img : images) {
            img.setColorFilter(color);
        }
    }

    // ================== EDGE COLOR ==================

    public static void setEdgeColor(RecyclerView recyclerView, @ColorInt int color) {
        // Every edge effect the RecyclerView requests, in any direction, is a new EdgeEffect drawn
        // in color.
        recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @Override
            protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {

                EdgeEffect effect = new EdgeEffect(view.getContext());
                effect.setColor(color);
                return effect;
            }
        });
    }

    // ================== SWITCH ==================

    public static void setSwitchColors(
            int fadeOnColorRes,
            Context context,
            ICMSwitchButton... switches
    ) {
        // The off-state color is fixed. It is passed with fadeOnColorRes to
        // SwitchColors.backColor, and every switch gets the same thumb color resource.
        String hexOFF = "#D9D9D9";
        int masking_color = Color.parseColor(hexOFF);

        for (ICMSwitchButton s : switches) {
            s.setThumbColorRes(R.color.color_switch_thumb);
            s.setBackColor(SwitchColors.backColor(fadeOnColorRes, masking_color));
        }
    }

    // ================== TEXT COLOR ==================

    public static void setTextColors(
            @ColorRes int colorRes,
            Context context,
            TextView... views
    ) {
        // Looks up colorRes for each view with Resources.getColor(int), which ignores the theme.
        for (TextView tv : views) {
            tv.setTextColor(context.getResources().getColor(colorRes));
        }
    }
}
