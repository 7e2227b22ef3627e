/*
 * Signals that scan results are ready, carrying no data itself.
 */
package com.galvilio.onfit.wifi.wifiScan;

/**
 * 扫描结果就绪回调
 * <p>
 */
public interface WifiScanCallback {
    void onScanResultsReady();
}
