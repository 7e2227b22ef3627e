/*
 * Interface with no methods, taken by WifiBroadcastReceiver's constructor.
 */
package com.galvilio.onfit.mvp.ui.activity.wifi;

public interface WifiEventSource {

}
