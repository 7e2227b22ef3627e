/*
 * Handles the result of a hotspot connection attempt started by DeviceApStatusFragment and posts
 * the fragment's next step on its shared handler. A successful connection queues the Wi-Fi config
 * request after 1 s, a scan failure queues another scan, and any other error shows the failure
 * panel.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.util.Log;

import com.galvilio.onfit.app.utils.AppLogger;

import com.galvilio.onfit.wifi.wifiConnect.ConnectionErrorCode;
import com.galvilio.onfit.wifi.wifiConnect.ConnectionSuccessListener;

/**
 * Handles the result of the connect step that scanForGalvilioWifi starts.
 */
class ConnectCallback implements ConnectionSuccessListener {
    final DeviceApStatusFragment fragment;

    ConnectCallback(DeviceApStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success() {
        AppLogger.logVerbose("连接", "成功");
        fragment.handler.postDelayed(fragment.configWifiRunnable, 1000);
    }

    @Override
    public void failed(ConnectionErrorCode error) {
        Log.v("WIFI连接 ：", String.valueOf(error));
        // Only COULD_NOT_SCAN is retried. initData resets scanRetryCount to 0 and maxScanRetry is
        // 13, so failures at counts 0 through 12 each re-scan after 10 s. That allows at most 14
        // scans before the failure panel appears.
        if (error.equals(ConnectionErrorCode.COULD_NOT_SCAN)
                && fragment.scanRetryCount < fragment.maxScanRetry) {
            fragment.scanRetryCount++;
            fragment.handler.postDelayed(fragment.scanWifiRunnable, 10000);

        } else {
            fragment.handler.post(() -> fragment.showConnectStatus(2));
        }
    }
}
