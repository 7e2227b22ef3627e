/*
 * Callback reporting a successful connection, or an error code on failure.
 */
package com.galvilio.onfit.wifi.wifiConnect;

/**
 * 回调
 * <p>
 */
public interface WifiConnectionCallback {
    void successfulConnect();
    void errorConnect(ConnectionErrorCode errorCode);
}
