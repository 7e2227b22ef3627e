/*
 * Answers whether fine location, notifications and external storage access are currently available
 * to the app. Where the platform grants a permission at install time, the check returns true
 * outright. Each method is a single check with no shared state.
 */
package com.galvilio.onfit.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * 这个类检查地点和存储的权限
 */
public abstract class PermissionChecker {
    /**
     * Holds the two storage permissions that hasStoragePermissions checks.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 需要在运行时请求权限
            return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            // 在Android 6.0之前，权限在应用安装时就授予了
            // 因此，您可以认为这些权限始终是可用的

            return true;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Reflects the app-wide notification switch in system settings, not any single channel.
        return manager.areNotificationsEnabled();
    }

    public static boolean hasStoragePermissions(Context context) {
        // Android 6.0之后需要动态授权，22默认有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            boolean readPermission = !(context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

            boolean writePermission = !(context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

            return !readPermission && !writePermission;
        }
        return true;
    }
}
