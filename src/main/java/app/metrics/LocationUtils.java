/*
 * Reports whether device location is switched on, and whether the Android version and brand call
 * for a location workaround; both are stateless static checks.
 */
package app.metrics;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 定位工具类
 */
public abstract class LocationUtils {
    public static boolean isLocationEnabled(Context context) {
        boolean enabled = true;
        boolean isMarshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Before API 23 the check is skipped and location counts as on. From API 23 on, location
        // counts as off only when the allowed-providers setting is empty and the GPS provider is
        // also disabled.
        if (isMarshmallowOrLater) {
            if (TextUtils.isEmpty(Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED))
                    && !((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                enabled = false;
            }
            return enabled;
        }
        return true;
    }

    public static boolean needsLocationWorkaround() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Returns true on API 29 and 30, and on API 28 only when Build.BRAND contains the given
        // text (a case-sensitive match). Returns false at API 31 and up and below API 28.
        if (sdkInt >= 31) {
            return false;
        }
        if (sdkInt >= 29) {
            return true;
        }
        return sdkInt >= 28 && Build.BRAND.contains("OnePlus");
    }

}
