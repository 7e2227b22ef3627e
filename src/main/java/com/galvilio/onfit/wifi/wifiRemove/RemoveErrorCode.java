/*
 * Reasons removing a network fails, matching the disconnection error codes.
 */
package com.galvilio.onfit.wifi.wifiRemove;

public enum RemoveErrorCode {

    COULD_NOT_GET_WIFI_MANAGER,

    COULD_NOT_GET_CONNECTIVITY_MANAGER,

    COULD_NOT_REMOVE
}
