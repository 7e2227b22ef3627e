/*
 * Reports whether runtime permissions for storage, location and camera are granted, returning one
 * boolean per check. Below API 23 each method returns true without asking, because the platform
 * grants permissions at install there. From API 23 on, each method asks about every permission it
 * covers and returns true only if all of them are granted. No method here requests a permission;
 * that is left to the caller when a check returns false.
 */
package com.galvilio.onfit.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {
    public static boolean checkWritePermission(Context context){
        boolean hasCheckpermission = true;
        // Context.checkSelfPermission exists only from API 23, so the version guard must stay
        // around the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                hasCheckpermission = false;
            }
        }
        return hasCheckpermission;
    }

    public static boolean checkWriteReadPermission(Context context){
        boolean hasCheckpermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasCheckpermissionWrite = context.checkSelfPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;

            boolean hasCheckpermissionRead = context.checkSelfPermission(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;

            // Either permission missing is enough to return false.
            if (hasCheckpermissionWrite || hasCheckpermissionRead) {
                hasCheckpermission = false;
            }
        }
        return hasCheckpermission;
    }

    public static boolean checkLocationPermisson(Context context){
        boolean hasCheckpermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                hasCheckpermission = false;
            }
        }
        return hasCheckpermission;
    }


    public static boolean checkCamerPermisson(Context context){
        boolean hasCheckpermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This check goes through the compat helper, but it is the same granted test as in the
            // other methods, assigned directly.
            hasCheckpermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return hasCheckpermission;
    }

    public static boolean checkCameraAndReadPermission(Context context){
        boolean hasCheckpermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The pair checked here is external-storage write plus camera; read permission is not
            // part of this check.
            boolean hasCheckpermissionWrite = context.checkSelfPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;

            boolean hasCheckpermissionRead = context.checkSelfPermission(
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED;

            if (hasCheckpermissionWrite || hasCheckpermissionRead) {
                hasCheckpermission = false;
            }
        }
        return hasCheckpermission;
    }
}
