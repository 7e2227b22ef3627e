/*
 * Forwards verbose messages unchanged to the Mars xlog logger.
 */
package com.galvilio.onfit.app.utils;

import com.tencent.mars.xlog.Log;

public class LogUtil {
    public static void logV(String TAG, String msg) {
        Log.v(TAG, msg);
    }
}
