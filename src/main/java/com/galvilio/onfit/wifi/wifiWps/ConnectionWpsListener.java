/*
 * Callback reporting, as a boolean, whether a WPS connection succeeded.
 */
package com.galvilio.onfit.wifi.wifiWps;

public interface ConnectionWpsListener {

    void isSuccessful(boolean isSuccess);

}
