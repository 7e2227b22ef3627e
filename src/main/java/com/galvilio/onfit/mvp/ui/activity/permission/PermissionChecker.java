/*
 * Runs checks in a fixed order before a Bluetooth scale feature runs: location permission, nearby
 * permission, location switch, then Bluetooth adapter. It prompts for the first one missing. start
 * stores a function name and callback, then calls checkAndRequest. The host activity must forward
 * onActivityResult, onRequestPermissionsResult and onResume so the chain resumes after each
 * prompt. When every check passes, ScaleManager is initialised, the callback fires and the state
 * is cleared. onActivityResult and onResume act only while functionName equals the host activity's
 * simple class name.
 */
package com.galvilio.onfit.mvp.ui.activity.permission;

import app.metrics.LocationUtils;

import app.scale.ScaleManager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import app.permission.PermissionUtils;


import com.galvilio.onfit.MainApplication;

public class PermissionChecker {

    /**
     * Called once, when checkAndRequest finds every condition satisfied.
     */
    public interface PermissionCallback {
        void onChecked();
    }

    /**
     * Separate request codes tell the Bluetooth enable prompt and the two permission requests
     * apart in the forwarded results.
     */
    private static final int REQ_BT = 666;
    private static final int REQ_LOC = 888;
    private static final int REQ_NEARBY = 889;
    /**
     * A denial arriving sooner than this many milliseconds after the request triggers the denied
     * tip.
     */
    private static final long MIN_INTERVAL = 200;

    private Activity activity;
    private PermissionCallback callback;
    private String functionName;

    /**
     * Each flag marks a prompt whose outcome is awaited. onActivityResult or onResume reads it,
     * then clears it.
     */
    private boolean waitingBluetoothResult = false;
    private boolean waitingLocationSwitch = false;
    private boolean nearbyDenied = false;
    private boolean locationDenied = false;
    private long requestTime = 0;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Once cleared, isTargetActivity is false, so later results and resumes are ignored until
     * start runs again.
     */
    private void resetState() {
        callback = null;
        functionName = null;
    }

    /**
     * For example, start("MainActivity", cb) from an activity whose class is MainActivity makes
     * this true.
     */
    private boolean isTargetActivity() {
        return !TextUtils.isEmpty(functionName) && functionName.equals(activity.getClass().getSimpleName());
    }

    private void showDeniedTip() {
        LocationNavigator.showDeniedTip(activity);
    }

    private void requestBluetoothEnable() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, REQ_BT);
        waitingBluetoothResult = true;
    }

    private void showSwitchTip() {
        LocationNavigator.showSwitchTip(activity);
    }

    private void checkAndRequest() {
        int result = checkPermissionState();
        // The two permission requests return before syncFunctionState; the rest of the chain
        // continues from onRequestPermissionsResult.
        if (result == -2) {
            ActivityCompat.requestPermissions(activity, PermissionUtils.getPermissionLocation(), REQ_LOC);
            requestTime = System.currentTimeMillis();
            return;
        }
        if (result == -5) {
            ActivityCompat.requestPermissions(activity, PermissionUtils.getPermissionNearby(), REQ_NEARBY);
            requestTime = System.currentTimeMillis();
            return;
        }

        // Runs on every pass that reaches the switch and Bluetooth steps, including the final one,
        // so ScaleManager may be initialised more than once.
        syncFunctionState();

        if (result == -4) {
            showSwitchTip();
            waitingLocationSwitch = true;
            return;
        }
        if (result == -3) {
            requestBluetoothEnable();
            return;
        }
        if (callback != null) {
            callback.onChecked();
        }
        resetState();
    }

    public boolean hasNearbyPermission() {
        // Below API 31 this counts as granted.
        if (Build.VERSION.SDK_INT >= 31) {
            return PermissionUtils.checkPermission(activity, "FUNCTION_NEARBY");
        }
        return true;
    }

    /**
     * Returns -2 when location permission is missing, -5 for nearby, -4 when the location switch
     * is off, -3 when Bluetooth is off, and 200 when all pass. The first failure wins.
     */
    public int checkPermissionState() {
        if (!hasLocationPermission()) {
            return -2;
        }
        if (!hasNearbyPermission()) {
            return -5;
        }
        if (!isLocationSwitchOn()) {
            return -4;
        }
        if (!isBluetoothEnabled()) {
            return -3;
        }
        return 200;
    }

    public boolean hasLocationPermission() {
        // Location permission is checked only from API 23 through 30. Other versions count as
        // granted, so API 31+ relies on the nearby check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return PermissionUtils.checkPermission(activity, "FUNCTION_LOCATION");
        }
        return true;
    }

    public boolean isLocationSwitchOn() {
        // The switch counts as on whenever needsLocationWorkaround is false.
        return !LocationUtils.needsLocationWorkaround() || LocationUtils.isLocationEnabled(activity);
    }

    public void syncFunctionState() {
        ScaleManager.getInstance().init(MainApplication.getAppContext());
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager btManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = btManager.getAdapter();
        // A device with no Bluetooth adapter reports disabled.
        return adapter != null && adapter.isEnabled();
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (!isTargetActivity()) {
            return;
        }
        // Only an accepted Bluetooth prompt that this object started re-runs the chain. Any other
        // result drops the callback.
        if (requestCode == REQ_BT && resultCode == Activity.RESULT_OK && waitingBluetoothResult) {
            checkAndRequest();
        } else {
            resetState();
        }
        waitingBluetoothResult = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_LOC) {
            // Only the first grant result is inspected. A slower denial leaves the callback
            // pending without a tip or flag.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAndRequest();
                return;
            } else if (System.currentTimeMillis() - requestTime < MIN_INTERVAL) {
                locationDenied = true;
                showDeniedTip();
            }
        } else if (requestCode == REQ_NEARBY) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAndRequest();
                return;
            } else if (System.currentTimeMillis() - requestTime < MIN_INTERVAL) {
                nearbyDenied = true;
                showDeniedTip();
            }
        }
    }

    /**
     * Each pending flag is handled independently, so one resume can run more than one re-check.
     */
    public void onResume() {
        if (!isTargetActivity()) return;
        if (waitingLocationSwitch) {
            if (isLocationSwitchOn()) {
                checkAndRequest();
            } else {
                resetState();
            }
            waitingLocationSwitch = false;
        }
        if (locationDenied) {
            if (hasLocationPermission()) {
                checkAndRequest();
            } else {
                resetState();
            }
            locationDenied = false;
        }
        if (nearbyDenied) {
            if (hasNearbyPermission()) {
                checkAndRequest();
            } else {
                resetState();
            }
            nearbyDenied = false;
        }
    }

    /**
     * Replaces any earlier function name and callback that were still pending.
     */
    public void start(String functionName, PermissionCallback callback) {
        this.functionName = functionName;
        this.callback = callback;
        checkAndRequest();
    }
}
