/*
 * Applies theme colors to views and builds colored drawables. The view setters loop over varargs,
 * so one call recolors many views. Some setters take a color resource id that is resolved through
 * the context, others take a ready ARGB value, so callers must pick the matching overload. The
 * drawable builders return new GradientDrawable instances with a fill, corner radius and stroke,
 * and getInputStyle maps a theme color resource to its matching input style.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;

public class ThemeHelper {

    public static void setBgColor(int color, View...viewArr){
        for (View view:viewArr){
            // The int is passed to setBackgroundResource, so it must be a resource id, not an ARGB
            // value.
            view.setBackgroundResource(color);
        }
    }

    public static void setImageColore(int color, Context context, ImageView...viewArr){
        for (ImageView view:viewArr){
            // Resolves a color resource id through the context; the overload below takes an ARGB
            // value directly.
            view.setColorFilter(context.getResources().getColor(color));
        }
    }

    public static void setImageColore(int color,  ImageView...viewArr){
        for (ImageView view:viewArr){
            view.setColorFilter(color);
        }
    }

    public static void setTextColo(int color, Context context, TextView...viewArr){
        for (TextView view:viewArr){
            view.setTextColor(context.getResources().getColor(color));
        }
    }

    public static GradientDrawable getGradBg(int color) {

        // Fades vertically from the given color at the top to white at the bottom.
        return new GradientDrawable(
                // 设置渐变颜色方向为从上到下。
                GradientDrawable.Orientation.TOP_BOTTOM,
                // 设置渐变颜色。
                new int[]{color,Color.WHITE});
    }

    public static GradientDrawable getShape(int color, int cornor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // The radius is in pixels, as GradientDrawable expects; no density conversion is done.
        gradientDrawable.setCornerRadius(cornor);
        return gradientDrawable;
    }

    public static GradientDrawable getShapeCircle(int color, int solid){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The fill is always white; the color argument only sets a 2-pixel stroke, and solid is
        // used as the corner radius.
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(solid);
        gradientDrawable.setStroke(2,color);
        return gradientDrawable;
    }


    public static GradientDrawable getShapeStype3(int color,int storlewidth ,int stropecolor, int cornor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(cornor);
        // Stroke width and color are set apart from the fill, so a transparent fill gives an
        // outline only.
        gradientDrawable.setStroke(storlewidth, stropecolor);
        return gradientDrawable;
    }

    public static void setRcyShadowColor(RecyclerView recyclerView,int themeColor){
        recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            // RecyclerView asks this factory for each edge effect it needs, so every overscroll
            // glow gets the theme color.
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                // 更改Edge效果颜色
                edgeEffect.setColor(themeColor);
                return edgeEffect;
            }
        });
    }

    /**
     * Maps a theme color resource id to an input style: colorPrimary gives InputStyle_1, and
     * theme_colorN gives InputStyle_N for N from 2 to 15.
     */
    public static int getInputStyle(int choosekeColor){
        int result = R.color.colorPrimary;
        switch (choosekeColor){
            case R.color.colorPrimary:
                result = R.style.InputStyle_1;
                break;
            case R.color.theme_color2:
                result = R.style.InputStyle_2;
                break;    case R.color.theme_color3:
                result = R.style.InputStyle_3;
                break;    case R.color.theme_color4:
                result = R.style.InputStyle_4;
                break;    case R.color.theme_color5:
                result = R.style.InputStyle_5;
                break;    case R.color.theme_color6:
                result = R.style.InputStyle_6;
                break;    case R.color.theme_color7:
                result = R.style.InputStyle_7;
                break;    case R.color.theme_color8:
                result = R.style.InputStyle_8;
                break;    case R.color.theme_color9:
                result = R.style.InputStyle_9;
                break;    case R.color.theme_color10:
                result = R.style.InputStyle_10;
                break;    case R.color.theme_color11:
                result = R.style.InputStyle_11;
                break;    case R.color.theme_color12:
                result = R.style.InputStyle_12;
                break;    case R.color.theme_color13:
                result = R.style.InputStyle_13;
                break;
            case R.color.theme_color14:
                result = R.style.InputStyle_14;
                break;    case R.color.theme_color15:
                result = R.style.InputStyle_15;
                break;
        }

        return  result;
    }



}
