/*
 * Reasons a disconnect fails: a system manager is unavailable, or the disconnect itself fails.
 */
package com.galvilio.onfit.wifi.wifiDisconnect;

public enum DisconnectionErrorCode {

    //不能打开 wifiManager
    COULD_NOT_GET_WIFI_MANAGER,

    // 不能打开ConnectivityManager
    COULD_NOT_GET_CONNECTIVITY_MANAGER,

    // 不能断开连接
    COULD_NOT_DISCONNECT
}
