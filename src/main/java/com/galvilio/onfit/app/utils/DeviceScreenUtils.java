package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen-size checks used to shrink crowded content on small devices.
 */
public class DeviceScreenUtils {
    /**
     * True when the device reports the small screen-size class (about 320x426 dp or less).
     */
    public static boolean isSmallScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }
}
