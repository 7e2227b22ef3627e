/*
 * Callback that receives the current WifiInfo after each network state change broadcast.
 */
package com.galvilio.onfit.mvp.ui.activity.wifi;

import android.net.wifi.WifiInfo;

public interface WifiStateListener {

    void onWifiInfoChanged(WifiInfo wifiInfo);

}
