/*
 * Vibrates the device for the given milliseconds through the Activity's system Vibrator service.
 */
package app.metrics;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public abstract class VibrationUtil {

    public static void vibrate(Activity activity, long duration) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(duration);
    }

}
