/*
 * Holds the function key constants shared by the requester and the resource lookup. It maps each
 * key to the Android runtime permissions it needs, choosing by SDK level where that matters. A key
 * passes only if every one of its permissions is granted, as checked through
 * ContextCompat.checkSelfPermission. The Wi-Fi location key adds a further gate: Android 9 or
 * later with location enabled, per LocationUtils. All methods are static and keep no state.
 */
package app.permission;

import app.metrics.LocationUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

public class PermissionUtils implements Serializable {


    public static final String FUNCTION_CAMERA = "FUNCTION_CAMERA";

    public static final String FUNCTION_ALBUM = "FUNCTION_ALBUM";

    public static final String FUNCTION_LOCATION = "FUNCTION_LOCATION";


    /**
     * Needs the same permissions as FUNCTION_LOCATION, but checkReadWifiPermission also requires
     * location services to be on.
     */
    public static final String FUNCTION_LOCATION_WIFI = "FUNCTION_LOCATION_WIFI";

    public static final String FUNCTION_NEARBY = "FUNCTION_NEARBY";

    public static final String FUNCTION_NOTIFICATION = "FUNCTION_NOTIFICATION";

    public static final String FUNCTION_RECORD_AUDIO = "FUNCTION_RECORD_AUDIO";

    /**
     * Has no case in getPermissionsByFunction, so permission checks treat it as needing nothing.
     */
    public static final String FUNCTION_CONNECT = "FUNCTION_CONNECT";



    /**
     * Build.VERSION_CODES.P is API level 28.
     */
    public static boolean isAboveAndroid9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean checkPermission(Context context, String function) {
        String[] perms = getPermissionsByFunction(function);
        if (perms == null) {
            return true;
        }
        // Logical AND over every listed permission, stopping at the first denial. Example: for
        // FUNCTION_LOCATION with fine granted but coarse denied, the result is false. An empty
        // array leaves the result true.
        boolean result = true;
        for (String permission : perms) {
            result = result && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Runs the same AND loop as checkPermission. For any key other than FUNCTION_LOCATION_WIFI the
     * result matches checkPermission.
     */
    public static boolean checkReadWifiPermission(Context context, String function) {
        String[] perms = getPermissionsByFunction(function);
        boolean result = true;
        if (perms != null) {
            for (String permission : perms) {
                result = result && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
                if (!result) {
                    break;
                }
            }
        }
        if (FUNCTION_LOCATION_WIFI.equalsIgnoreCase(function)) {
            result = result && checkWifiGpsOpen(context);
        }

        return result;
    }

    public static boolean checkWifiGpsOpen(Context context) {
        // Below Android 9 this returns false whatever the location setting is.
        boolean checkGps = isAboveAndroid9();
        if (!checkGps) {
            return false;
        }

        return LocationUtils.isLocationEnabled(context);
    }


    // Maps a function key to the permissions it needs; unknown keys need none
    public static String[] getPermissionsByFunction(String function) {
        String[] perms;
        // String switch matching is exact and case-sensitive, and a null key throws
        // NullPointerException. A lower-case "function_location_wifi" would fall to default and
        // get an empty array.
        switch (function) {
            case FUNCTION_CAMERA:
                perms = getPermissionCamera();
                break;
            case FUNCTION_ALBUM:
                perms = getPermissionAlbum();
                break;
            case FUNCTION_LOCATION:
                perms = getPermissionLocation();
                break;
            case FUNCTION_LOCATION_WIFI: {
                perms = getPermissionLocation();
                break;
            }
            case FUNCTION_NEARBY:
                perms = getPermissionNearby();
                break;
            case FUNCTION_NOTIFICATION:
                perms = getPermissionNotification();
                break;
            case FUNCTION_RECORD_AUDIO:
                perms = getPermissionRecordAudio();
                break;
            default:
                perms = new String[0];
                break;
        }
        return perms;
    }

    public static String[] getPermissionAlbum() {
        String[] perms;
        // TIRAMISU is API level 33. Below it, both legacy external storage permissions are needed;
        // from 33 on, only READ_MEDIA_IMAGES is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return perms;
    }

    public static String[] getPermissionCamera() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Because checks AND all entries, both fine and coarse must be granted. A user who grants only
     * approximate location fails the check.
     */
    public static String[] getPermissionLocation() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    public static String[] getPermissionNearby() {
        // Returned at every SDK level, unlike the album list, which varies with the version.
        String[] perms = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        return perms;
    }

    public static String[] getPermissionNotification() {
        // Also returned unconditionally, with no SDK-level branch.
        return new String[]{Manifest.permission.POST_NOTIFICATIONS};
    }

    public static String[] getPermissionRecordAudio() {
        String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
        return perms;
    }
}
