/*
 * Cancels the pending posts of each given Runnable on a Handler, skipping null entries.
 */
package com.galvilio.onfit.app.utils;

import android.os.Handler;

public class TaskUtil {
    public static void removeTask(Handler handler, Runnable...runnalbesList){
        for (Runnable rune:runnalbesList) {
            if (rune != null) {
                handler.removeCallbacks(rune);
            }
        }
    }

}
