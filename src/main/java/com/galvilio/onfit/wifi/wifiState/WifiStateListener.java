/*
 * Callback reporting, as a boolean, whether turning Wi-Fi on succeeded.
 */
package com.galvilio.onfit.wifi.wifiState;

/**
 * 开启wifi接口
 * <p>
 */
public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
