package app.metrics;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * Builds the intent filter for the Wi-Fi broadcast receiver of the device hotspot screens.
 */
public abstract class WifiIntentFilters {

    /**
     * Connection changes and scan results. WifiBroadcastReceiver acts on connection changes and
     * skips the scan results.
     */
    public static IntentFilter create() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return filter;
    }
}
