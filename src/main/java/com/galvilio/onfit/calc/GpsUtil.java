/*
 * Checks the device state that BLE scanning depends on: whether location is on, whether this
 * Android version needs it on for scanning, and whether the Bluetooth adapter is enabled.
 */
package com.galvilio.onfit.calc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Objects;

public class GpsUtil {

    /**
     * Gps 是否打开
     * [满足任一条件即视为gps打开，某些功能才会使用到gps, 比如蓝牙搜索]
     * 1. 设置中允许的定位提供者不为空
     * 2. LocationManager回掉得到gps是打开状态
     * @param ctx 上下文
     * @return true 表示开启
     */
    public static boolean isOPen(Context ctx) {

        boolean ret = false;

        // Below Android M location is assumed on. From M onward, a non-empty allowed-providers
        // setting counts as on, and otherwise the GPS provider's own state decides.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            String settingValue = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!TextUtils.isEmpty(settingValue)) {
                ret = true;
            } else {
                LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
                ret = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * 是否需要打开gps,如果系统是android 9以上才需要此权限
     * @return
     */
    public static boolean needOpenGps() {
        int sdkVerion = Build.VERSION.SDK_INT;
        // 如果大于android10以上，必须打开gps才能使用蓝牙搜索
        // 针对一加手机在android9必须开启gps才搜索蓝牙设备
        if (sdkVerion >= Build.VERSION_CODES.Q) {
            return true;
        } else if (sdkVerion >= Build.VERSION_CODES.P) {
            if (Build.BRAND.contains("OnePlus")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 蓝牙是否打开
     * @param ctx ctx
     * @return true表示打开
     */
    public static boolean isBleEnabled(Context ctx) {
        // requireNonNull throws NullPointerException for a null context or missing service, while
        // a device without an adapter returns false.
        BluetoothManager bluetoothManager = (BluetoothManager) Objects.requireNonNull(ctx).getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = Objects.requireNonNull(bluetoothManager).getAdapter();
        return mBluetoothAdapter != null &&
                mBluetoothAdapter.isEnabled();
    }
}
