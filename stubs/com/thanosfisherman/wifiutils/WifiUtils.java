// Stand-in for WifiUtils (com.thanosfisherman.wifiutils): "scan, let the caller pick a network,
// connect to it" over the Android Wi-Fi API (WifiManager, ConnectivityManager). It uses the
// readable copies of the library's listener types kept in com.galvilio.onfit.wifi.wifiConnect.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galvilio.onfit.wifi.wifiConnect.ConnectionErrorCode;
import com.galvilio.onfit.wifi.wifiConnect.ConnectionScanResultsListener;
import com.galvilio.onfit.wifi.wifiConnect.ConnectionSuccessListener;

import java.util.List;

public final class WifiUtils {

    private static final long DEFAULT_TIMEOUT_MILLIS = 30000L;

    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String password = "";
    private ConnectionScanResultsListener scanResultsListener;
    private ConnectionSuccessListener successListener;
    private long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
    private BroadcastReceiver receiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    private boolean finished;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    /** Scans, then connects (with this password) to the result the listener picks. */
    public WifiUtils connectWithScanResult(String password, ConnectionScanResultsListener listener) {
        this.password = password == null ? "" : password;
        this.scanResultsListener = listener;
        return this;
    }

    /** How long scanning and connecting may take before TIMEOUT_OCCURRED. */
    public WifiUtils setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public void start() {
        if (wifiManager == null) {
            finish(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            return;
        }
        if (!wifiManager.isWifiEnabled() && !wifiManager.setWifiEnabled(true)) {
            finish(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            return;
        }
        handler.postDelayed(timeout, timeoutMillis);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                unregister();
                onScanResults(wifiManager.getScanResults());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            finish(ConnectionErrorCode.COULD_NOT_SCAN);
        }
    }

    private final Runnable timeout = () -> finish(ConnectionErrorCode.TIMEOUT_OCCURRED);

    private void onScanResults(List<ScanResult> results) {
        if (finished) {
            return;
        }
        ScanResult chosen = scanResultsListener == null ? null : scanResultsListener.onConnectWithScanResult(results);
        if (chosen == null) {
            finish(ConnectionErrorCode.DID_NOT_FIND_NETWORK_BY_SCANNING);
            return;
        }
        connect(chosen);
    }

    private boolean isSecured(ScanResult result) {
        String caps = result.capabilities == null ? "" : result.capabilities;
        return caps.contains("WPA") || caps.contains("WEP") || caps.contains("SAE");
    }

    private void connect(ScanResult result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(result.SSID);
            if (isSecured(result) && !password.isEmpty()) {
                specifier.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    connectivityManager.bindProcessToNetwork(network);
                    handler.post(() -> finish(null));
                }

                @Override
                public void onUnavailable() {
                    handler.post(() -> finish(ConnectionErrorCode.USER_CANCELLED));
                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + result.SSID + "\"";
        if (isSecured(result) && !password.isEmpty()) {
            config.preSharedKey = "\"" + password + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            finish(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && config.SSID.equals(info.getSSID())) {
                    finish(null);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    private void unregister() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            receiver = null;
        }
    }

    /** Reports success (null) or the error once, and stops listening. */
    private void finish(ConnectionErrorCode error) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeout);
        unregister();
        if (error != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        if (successListener == null) {
            return;
        }
        if (error == null) {
            successListener.success();
        } else {
            successListener.failed(error);
        }
    }
}
