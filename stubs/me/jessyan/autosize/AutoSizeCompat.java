// Stand-in for AndroidAutoSize (me.jessyan:autosize) AutoSizeCompat: sets the density of the given
// Resources so that the design size (dp) spans the screen's width (or height).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Adapts to the global design size of AutoSizeConfig. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        autoConvertDensity(resources, baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp(), baseOnWidth);
    }

    /** Adapts so that sizeInDp dp span the screen's width (isBaseOnWidth) or height. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        float targetDensity = screenSize * 1.0f / sizeInDp;
        float fontScale = config.getPrivateFontScale() > 0 ? config.getPrivateFontScale() : system.scaledDensity / system.density;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (config.getUnitsManager().isSupportDP()) {
            metrics.density = targetDensity;
            metrics.densityDpi = (int) (targetDensity * 160);
        }
        if (config.getUnitsManager().isSupportSP()) {
            metrics.scaledDensity = targetDensity * fontScale;
        }
    }
}
