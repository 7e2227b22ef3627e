/*
 * Callback that receives the list of Wi-Fi scan results.
 */
package com.galvilio.onfit.wifi.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * wifi扫描结果监听
 * <p>
 */
public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResultList);
}
