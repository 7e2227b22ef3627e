package com.galvilio.onfit.mvp.ui.activity.permission;

import android.app.Activity;
import android.content.Intent;

import com.galvilio.onfit.mvp.ui.fragment.GpsHelpActivity;

/**
 * Opens the location help screen (GpsHelpActivity): for a refused location permission it points
 * to the app's permission settings, for a switched-off location service to the location settings.
 */
public abstract class LocationNavigator {

    /**
     * The location permission was refused without a system dialog.
     */
    public static void showDeniedTip(Activity activity) {
        open(activity, false);
    }

    /**
     * The location service (GPS) is switched off.
     */
    public static void showSwitchTip(Activity activity) {
        open(activity, true);
    }

    private static void open(Activity activity, boolean isGps) {
        Intent intent = new Intent(activity, GpsHelpActivity.class);
        intent.putExtra("isGps", isGps);
        activity.startActivity(intent);
    }
}
