/*
 * Treats the device as a tablet when its configured screen-size bucket is large or extra-large,
 * not small or normal.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.content.res.Configuration;

public class CommonUtil {
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
