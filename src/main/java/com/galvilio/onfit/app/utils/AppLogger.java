/*
 * Forwards verbose messages, with their tag, to xlog's Log.v call.
 */
package com.galvilio.onfit.app.utils;

import com.tencent.mars.xlog.Log;

public abstract class AppLogger {
    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }
}
