/*
 * Callback with no arguments for the Wi-Fi enabled event.
 */
package com.galvilio.onfit.wifi.wifiState;

/**
 * Wifi 打开监听事件
 */
public interface WifiStateCallback {
    void onWifiEnabled();
}
