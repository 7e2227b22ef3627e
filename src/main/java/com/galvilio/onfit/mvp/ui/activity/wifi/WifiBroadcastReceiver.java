/*
 * Passes Wi-Fi network-state broadcasts on to a WifiStateListener. Scan-result broadcasts are
 * dropped at once. A network state change reads the current connection info from the system
 * WifiManager and hands it to the listener.
 */
package com.galvilio.onfit.mvp.ui.activity.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiBroadcastReceiver extends BroadcastReceiver {

    public final int maxRetries = 20;
    private WifiStateListener listener;

    public WifiBroadcastReceiver(WifiEventSource eventSource, WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            return;
        }
        // Actions other than the two checked here are ignored.
        if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // With a null listener, the connection info is read but not delivered.
            if(listener != null) {
                listener.onWifiInfoChanged(wifiInfo);
            }
        }
    }
}
