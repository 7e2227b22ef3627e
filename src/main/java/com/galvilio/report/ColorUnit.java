/*
 * Holds two parsed gray colour constants and packs opaque ARGB ints, so RGB(255, 0, 0) gives
 * 0xFFFF0000.
 */
package com.galvilio.report;

import android.graphics.Color;

public class ColorUnit {

    public static final int COLOR_TITLE_GRAY = Color.parseColor("#686868");
    public static final int COLOR_BG_COLOR = Color.parseColor("#E5E5E5");

    public static int RGB(int R, int G, int B)
    {
        return 0xFF000000 | (R << 16) | (G << 8) | B;
    }
}
