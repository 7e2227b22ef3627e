/*
 * Thin wrappers over the Android Vibrator system service, fetched from the given Activity on each
 * call, for a single timed vibration, a pattern, and cancellation.
 */
package com.galvilio.onfit.calc;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public static void vibrate(final Activity activity, long[] pattern,int isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // isRepeat is the pattern index to loop from, or -1 to play the pattern once.
        vib.vibrate(pattern, isRepeat);
    }

    public static void virateCancle(Activity activity){
        ((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }
}
