/*
 * Builds a solid rectangular background whose corners are rounded on one side only, either left or
 * right, for use as a view background.
 */
package com.galvilio.onfit.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.SizeUtils;

public class BitmapUtil {


    public static Drawable getRoundCornerBg(int color, boolean left, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);

        //四个角的弧度
        float[] radii = new float[8];

        // The dp value is turned into pixels and halved; for example, 60 px becomes a radius of
        // 30.
        float roundCornerRadius = SizeUtils.dp2px(radius)/2;

        // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so this branch rounds both left corners and the other branch rounds both
        // right corners.
        if (left) {
            radii[0] = roundCornerRadius;
            radii[1] = roundCornerRadius;
            radii[2] = 0;
            radii[3] = 0;
            radii[4] = 0;
            radii[5] = 0;
            radii[6] = roundCornerRadius;
            radii[7] = roundCornerRadius;
        } else {
            radii[0] = 0;
            radii[1] = 0;
            radii[2] = roundCornerRadius;
            radii[3] = roundCornerRadius;
            radii[4] = roundCornerRadius;
            radii[5] = roundCornerRadius;
            radii[6] = 0;
            radii[7] = 0;
        }

        drawable.setCornerRadii(radii);
        return drawable;
    }

}
