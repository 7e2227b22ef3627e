package com.galvilio.onfit.mvp.ui.activity;

import android.content.Intent;

import app.permission.PermissionRequester;

import com.galvilio.onfit.mvp.ui.activity.permission.PermissionChecker;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen (through SuperActivity). It answers what the Bluetooth functions need
 * (location and nearby permissions, the location switch, Bluetooth) as one state code: -2 location
 * permission, -5 nearby permission, -4 location switch, -3 Bluetooth, 200 ready. It starts the
 * scale SDK once both permissions are granted, runs a screen's connect check through a
 * PermissionChecker fed with this screen's results, and calls onConnectExit when the user leaves
 * the screen with Back.
 */
public abstract class RequestPermissionActivity extends SupportActivity {
    private PermissionChecker permissionChecker;
    /** Whether this screen's checker asked for a permission (startCheck without the guide). */
    private boolean checkStarted;

    private PermissionChecker getPermissionChecker() {
        if (permissionChecker == null) {
            permissionChecker = new PermissionChecker(this);
        }
        return permissionChecker;
    }

    public int checkPermissionState() {
        return getPermissionChecker().checkPermissionState();
    }

    public int getPermissionState() {
        return checkPermissionState();
    }

    public int getBleState() {
        return checkPermissionState();
    }

    /**
     * The scale SDK may start once both permissions are granted, even while the location switch
     * or Bluetooth is still off.
     */
    public boolean isBleReady(int state) {
        return state != -2 && state != -5;
    }

    public boolean isBluetoothEnabled() {
        return getPermissionChecker().isBluetoothEnabled();
    }

    public void initDeviceManager() {
        getPermissionChecker().syncFunctionState();
    }

    /**
     * Called once the user has accepted the privacy terms: the scale SDK starts if the permissions
     * already allow it.
     */
    public void sdkSetupDone() {
        if (isBleReady(getBleState())) {
            initDeviceManager();
        }
    }

    /**
     * Checks what the function needs and runs onReady once everything passes (at once when it
     * already does). With useGuide the connect-condition screen walks the user through the missing
     * steps; otherwise each missing one is requested from here in turn. functionName names the
     * screen whose results continue the check.
     */
    public void startCheck(String functionName, boolean useGuide, Runnable onReady) {
        if (useGuide) {
            PermissionRequester.getInstance().requestConnectCondition(this, (function, granted) -> {
                if (granted && onReady != null) {
                    onReady.run();
                }
            });
            return;
        }
        checkStarted = true;
        getPermissionChecker().start(functionName, () -> {
            if (onReady != null) {
                onReady.run();
            }
        });
    }

    /**
     * Hook for screens that must report that the user left without finishing their request.
     */
    public void onConnectExit() {
    }

    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            onConnectExit();
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPermissionChecker().onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A screen with a checker of its own (the connect guide) gets the results of what it asked.
        if (checkStarted) {
            getPermissionChecker().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPermissionChecker().onResume();
    }
}
