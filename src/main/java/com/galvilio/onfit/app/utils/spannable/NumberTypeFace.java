/*
 * Loads a font from the app's assets on the first getTypeFace call and caches it in a public
 * static field, so later calls reuse that one Typeface.
 */
package com.galvilio.onfit.app.utils.spannable;

import android.graphics.Typeface;

import app.core.AppContextHolder;

public class NumberTypeFace {
    public static Typeface typeface;

    public static Typeface getTypeFace() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), "font/Anderson Supercar.ttf");
        }
        return typeface;
    }
}
