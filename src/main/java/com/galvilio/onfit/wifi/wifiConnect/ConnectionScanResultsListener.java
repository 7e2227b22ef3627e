/*
 * Callback that picks, from a list of scan results, the one to connect to.
 */
package com.galvilio.onfit.wifi.wifiConnect;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * 从扫描结果中选出要连接的网络
 */
public interface ConnectionScanResultsListener {
    ScanResult onConnectWithScanResult(List<ScanResult> scanResultList);
}
